// Stand-in for the host's metadata key builder.
package org.mule.runtime.api.metadata;

import java.util.LinkedHashSet;
import java.util.Set;

public class MetadataKeyBuilder {

  private final String id;
  private String displayName;
  private final Set<MetadataKey> children = new LinkedHashSet<>();

  private MetadataKeyBuilder(String id) {
    this.id = id;
    this.displayName = id;
  }

  public static MetadataKeyBuilder newKey(String id) {
    return new MetadataKeyBuilder(id);
  }

  public MetadataKeyBuilder withDisplayName(String displayName) {
    this.displayName = displayName;
    return this;
  }

  public MetadataKeyBuilder withChild(MetadataKey child) {
    children.add(child);
    return this;
  }

  public MetadataKey build() {
    return new MetadataKey(id, displayName, children);
  }
}
