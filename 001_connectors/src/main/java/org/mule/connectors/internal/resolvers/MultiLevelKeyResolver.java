/*
 * Supplies the metadata key tree for the multi-level operation: two services, each with two
 * actions, built fresh on every call without touching the context or connection.
 */
package org.mule.connectors.internal.resolvers;

import java.util.HashSet;
import java.util.Set;

import org.mule.runtime.api.metadata.MetadataContext;
import org.mule.runtime.api.metadata.MetadataKey;
import org.mule.runtime.api.metadata.MetadataKeyBuilder;
import org.mule.runtime.api.metadata.resolving.TypeKeysResolver;

/**
 * Two-level tree: each service key holds two action children, e.g. aNumber -> action1, action2.
 */
public class MultiLevelKeyResolver implements TypeKeysResolver {
  @Override
  public Set<MetadataKey> getKeys(MetadataContext metadataContext) {
    Set<MetadataKey> metadataKeys = new HashSet<>();
    // aNumber is the first-level value that MultiKeyInputTypeResolver reads as the service; its
    // children supply the second level.
    metadataKeys.add(MetadataKeyBuilder.newKey("aNumber").withDisplayName("A Number")
                                       .withChild(MetadataKeyBuilder.newKey("action1").withDisplayName("Action 1").build())
                                       .withChild(MetadataKeyBuilder.newKey("action2").withDisplayName("Action 2").build())
                                       .build());

    metadataKeys.add(MetadataKeyBuilder.newKey("aString").withDisplayName("A String")
                                       .withChild(MetadataKeyBuilder.newKey("action3").withDisplayName("Action 3").build())
                                       .withChild(MetadataKeyBuilder.newKey("action4").withDisplayName("Action 4").build())
                                       .build());

    // Only aNumber and aString are offered here, although MultiKeyInputTypeResolver also accepts
    // aDouble, anInteger and anObject.
    return metadataKeys;
  }

  /**
   * Matches MultiKeyInputTypeResolver's category.
   */
  @Override
  public String getCategoryName() {
    return "MultiLevelCategory";
  }
}
