/*
 * Offers a single metadata key, aListenerKey, displayed as A Listener Key, for the listener
 * source's firstParam.
 */
package org.mule.connectors.internal.resolvers;

import java.util.HashSet;
import java.util.Set;

import org.mule.runtime.api.metadata.MetadataContext;
import org.mule.runtime.api.metadata.MetadataKey;
import org.mule.runtime.api.metadata.MetadataKeyBuilder;
import org.mule.runtime.api.metadata.resolving.TypeKeysResolver;

public class ListenerKeyResolver implements TypeKeysResolver {
  @Override
  public Set<MetadataKey> getKeys(MetadataContext metadataContext) {
    // A new set is built on every call and the context is never read, so the result never depends
    // on the connection or configuration.
    Set<MetadataKey> metadataKeys = new HashSet<>();
    metadataKeys.add(MetadataKeyBuilder.newKey("aListenerKey").withDisplayName("A Listener Key").build());
    return metadataKeys;
  }

  @Override
  public String getCategoryName() {
    return "ListenerCategory";
  }
}
