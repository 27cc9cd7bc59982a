package org.mule.connectors.restconnect.commons.api.datasense.resolver.input;

import org.mule.metadata.api.builder.BaseTypeBuilder;
import org.mule.metadata.api.model.MetadataFormat;
import org.mule.metadata.api.model.MetadataType;

/**
 * The StringInputTypeResolver class extends PrimitiveInputTypeResolver and defines how to resolve a string type in a connector's operation.
 */
public abstract class StringInputTypeResolver extends PrimitiveInputTypeResolver {

  public MetadataType getStaticMetadata() {
    // A plain Java string; FileInputTypeResolver declares a string tagged with a chosen media
    // format instead.
    return BaseTypeBuilder.create(MetadataFormat.JAVA).stringType().build();
  }
}
