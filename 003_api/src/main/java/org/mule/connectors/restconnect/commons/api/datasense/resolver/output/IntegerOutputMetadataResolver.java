/*
 * Reports a Java number output type restricted to integers; the context and key are ignored, so
 * callers always get the same integer type regardless of input.
 */
package org.mule.connectors.restconnect.commons.api.datasense.resolver.output;

import org.mule.metadata.api.builder.BaseTypeBuilder;
import org.mule.metadata.api.model.MetadataFormat;
import org.mule.metadata.api.model.MetadataType;
import org.mule.runtime.api.metadata.MetadataContext;
import org.mule.runtime.api.metadata.resolving.OutputTypeResolver;

public abstract class IntegerOutputMetadataResolver implements OutputTypeResolver<Object>
{

  @Override
  public MetadataType getOutputType(MetadataContext metadataContext, Object keyLess) {
    return BaseTypeBuilder.create(MetadataFormat.JAVA).numberType().integer().build();
  }

}
