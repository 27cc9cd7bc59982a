package org.mule.connectors.restconnect.commons.api.datasense.resolver.input;

import org.mule.metadata.api.builder.BaseTypeBuilder;
import org.mule.metadata.api.model.MetadataFormat;
import org.mule.metadata.api.model.MetadataType;

/**
 * The BooleanInputTypeResolver class extends PrimitiveInputTypeResolver and defines how to resolve a boolean type in a connector's operation.
 */
public abstract class BooleanInputTypeResolver extends PrimitiveInputTypeResolver {

  /**
   * Built fresh on each call with the JAVA format, so every subclass reports the same plain
   * boolean type.
   */
  public MetadataType getStaticMetadata() {
    return BaseTypeBuilder.create(MetadataFormat.JAVA).booleanType().build();
  }
}
