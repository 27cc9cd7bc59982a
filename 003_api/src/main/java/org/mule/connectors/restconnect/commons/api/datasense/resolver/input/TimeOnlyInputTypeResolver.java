package org.mule.connectors.restconnect.commons.api.datasense.resolver.input;

import org.mule.metadata.api.builder.BaseTypeBuilder;
import org.mule.metadata.api.model.MetadataFormat;
import org.mule.metadata.api.model.MetadataType;

/**
 * The TimeOnlyInputTypeResolver class extends {@link PrimitiveInputTypeResolver} and defines how to resolve a time type in a connector's operation.
 */
public abstract class TimeOnlyInputTypeResolver extends PrimitiveInputTypeResolver {

  public MetadataType getStaticMetadata() {
    // A local time without a date, the time-only counterpart of the type in
    // DateTimeInputTypeResolver.
    return BaseTypeBuilder.create(MetadataFormat.JAVA).localTimeType().build();
  }
}
