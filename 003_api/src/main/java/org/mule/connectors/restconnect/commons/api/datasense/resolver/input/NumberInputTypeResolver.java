package org.mule.connectors.restconnect.commons.api.datasense.resolver.input;

import org.mule.metadata.api.builder.BaseTypeBuilder;
import org.mule.metadata.api.model.MetadataFormat;
import org.mule.metadata.api.model.MetadataType;

/**
 * The NumberInputTypeResolver class extends PrimitiveInputTypeResolver and defines how to resolve a number type in a connector's operation.
 */
public abstract class NumberInputTypeResolver extends PrimitiveInputTypeResolver {

  public MetadataType getStaticMetadata() {
    // A generic number with no integer restriction; use IntegerInputTypeResolver when only whole
    // values apply.
    return BaseTypeBuilder.create(MetadataFormat.JAVA).numberType().build();
  }
}
