package org.mule.connectors.restconnect.commons.api.datasense.resolver.output;

import org.mule.metadata.api.builder.BaseTypeBuilder;
import org.mule.metadata.api.model.MetadataFormat;
import org.mule.metadata.api.model.MetadataType;
import org.mule.runtime.api.metadata.MetadataContext;
import org.mule.runtime.api.metadata.resolving.OutputTypeResolver;

/**
 * The BooleanOutputTypeResolver class implements OutputTypeResolver interface and determines the metadata of the boolean type output.
 */
public abstract class BooleanOutputTypeResolver implements OutputTypeResolver<Object> {

  @Override
  public MetadataType getOutputType(MetadataContext context, Object key) {
    // Context and key are ignored, so every operation using a subclass gets the same boolean type,
    // built anew on each call.
    return BaseTypeBuilder.create(MetadataFormat.JAVA).booleanType().build();
  }
}
