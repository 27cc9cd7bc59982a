package org.mule.connectors.restconnect.commons.api.datasense.resolver.input;

import org.mule.metadata.api.builder.BaseTypeBuilder;
import org.mule.metadata.api.model.MetadataFormat;
import org.mule.metadata.api.model.MetadataType;

/**
 * The DateOnlyInputTypeResolver class extends PrimitiveInputTypeResolver and defines how to resolve a date type in a connector's operation.
 */
public abstract class DateOnlyInputTypeResolver extends PrimitiveInputTypeResolver {

  /**
   * A date-only type with no time-of-day part; DateTimeInputTypeResolver covers values that carry
   * a time.
   */
  public MetadataType getStaticMetadata() {
    return BaseTypeBuilder.create(MetadataFormat.JAVA).dateType().build();
  }
}
