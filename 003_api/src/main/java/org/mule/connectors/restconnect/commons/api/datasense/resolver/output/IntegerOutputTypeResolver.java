package org.mule.connectors.restconnect.commons.api.datasense.resolver.output;

import org.mule.metadata.api.builder.BaseTypeBuilder;
import org.mule.metadata.api.model.MetadataFormat;
import org.mule.metadata.api.model.MetadataType;
import org.mule.runtime.api.metadata.MetadataContext;
import org.mule.runtime.api.metadata.resolving.OutputTypeResolver;

/**
 * The IntegerOutputTypeResolver class implements OutputTypeResolver interface and determines the metadata of the integer type output.
 */
public abstract class IntegerOutputTypeResolver implements OutputTypeResolver<Object> {

  @Override
  public MetadataType getOutputType(MetadataContext context, Object key) {
    // Ignores context and key; the number is restricted to integers, unlike in
    // NumberOutputTypeResolver.
    return BaseTypeBuilder.create(MetadataFormat.JAVA).numberType().integer().build();
  }
}
