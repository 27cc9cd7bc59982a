/*
 * Gives the listener source's output an integer number type whatever key is selected, under the
 * same category as ListenerKeyResolver.
 */
package org.mule.connectors.internal.resolvers;

import org.mule.metadata.api.model.MetadataType;
import org.mule.runtime.api.metadata.MetadataContext;
import org.mule.runtime.api.metadata.resolving.OutputTypeResolver;

public class ListenerMetadataResolver implements OutputTypeResolver {

  @Override
  public MetadataType getOutputType(MetadataContext metadataContext, Object key) {
    return metadataContext.getTypeBuilder().numberType().integer().build();
  }

  @Override
  public String getCategoryName() {
    return "ListenerCategory";
  }
}
