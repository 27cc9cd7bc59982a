// Stand-in for the host's metadata key: an id, a display name and child keys for the next level.
package org.mule.runtime.api.metadata;

import java.util.Set;

public class MetadataKey {

  private final String id;
  private final String displayName;
  private final Set<MetadataKey> children;

  MetadataKey(String id, String displayName, Set<MetadataKey> children) {
    this.id = id;
    this.displayName = displayName;
    this.children = children;
  }

  public String getId() {
    return id;
  }

  public String getDisplayName() {
    return displayName;
  }

  public Set<MetadataKey> getChildren() {
    return children;
  }
}
