package org.mule.connectors.restconnect.commons.api.datasense.resolver.output;

import org.mule.metadata.api.builder.BaseTypeBuilder;
import org.mule.metadata.api.model.MetadataFormat;
import org.mule.metadata.api.model.MetadataType;
import org.mule.runtime.api.metadata.MetadataContext;
import org.mule.runtime.api.metadata.resolving.OutputTypeResolver;

/**
 * The NumberOutputTypeResolver class implements OutputTypeResolver interface and determines the metadata of the number type output.
 */
public abstract class NumberOutputTypeResolver implements OutputTypeResolver<Object> {

  @Override
  public MetadataType getOutputType(MetadataContext context, Object key) {
    // Ignores context and key; the type is a generic number with no integer restriction, in JAVA
    // format.
    return BaseTypeBuilder.create(MetadataFormat.JAVA).numberType().build();
  }
}
