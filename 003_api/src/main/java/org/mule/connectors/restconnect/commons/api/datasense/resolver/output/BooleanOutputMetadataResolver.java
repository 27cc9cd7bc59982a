/*
 * Reports a Java boolean output type; getOutputType reads neither the metadata context nor the
 * key, so every call builds an equal type whatever the operation received.
 */
package org.mule.connectors.restconnect.commons.api.datasense.resolver.output;

import org.mule.metadata.api.builder.BaseTypeBuilder;
import org.mule.metadata.api.model.MetadataFormat;
import org.mule.metadata.api.model.MetadataType;
import org.mule.runtime.api.metadata.MetadataContext;
import org.mule.runtime.api.metadata.resolving.OutputTypeResolver;

public abstract class BooleanOutputMetadataResolver implements OutputTypeResolver<Object>
{

  @Override
  public MetadataType getOutputType(MetadataContext metadataContext, Object key) {
    return BaseTypeBuilder.create(MetadataFormat.JAVA).booleanType().build();
  }

}
