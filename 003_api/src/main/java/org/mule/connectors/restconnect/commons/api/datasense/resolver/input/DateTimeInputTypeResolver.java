package org.mule.connectors.restconnect.commons.api.datasense.resolver.input;

import org.mule.metadata.api.builder.BaseTypeBuilder;
import org.mule.metadata.api.model.MetadataFormat;
import org.mule.metadata.api.model.MetadataType;

/**
 * The DateTimeInputTypeResolver class extends PrimitiveInputTypeResolver and defines how to resolve a date time type in a connector's operation.
 */
public abstract class DateTimeInputTypeResolver extends PrimitiveInputTypeResolver {

  /**
   * A local date-time type, so it holds both date and time, unlike the date-only type in
   * DateOnlyInputTypeResolver.
   */
  public MetadataType getStaticMetadata() {
    return BaseTypeBuilder.create(MetadataFormat.JAVA).localDateTimeType().build();
  }
}
