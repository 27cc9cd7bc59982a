/*
 * Supplies a fixed Java local date-time input type, a date with a time but no zone, which concrete
 * subclasses inherit along with the class-name resolver name.
 */
package org.mule.connectors.restconnect.commons.api.datasense.resolver.input;

import org.mule.metadata.api.builder.BaseTypeBuilder;
import org.mule.metadata.api.model.MetadataFormat;
import org.mule.metadata.api.model.MetadataType;

public abstract class DateTimeInputMetadataResolver extends PrimitiveInputMetadataResolver
{

  @Override
  public MetadataType getStaticMetadata() {
    return BaseTypeBuilder.create(MetadataFormat.JAVA).localDateTimeType().build();
  }

}
