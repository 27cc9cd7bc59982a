/*
 * Supplies a fixed Java date-only input type, carrying no time of day, which concrete subclasses
 * inherit together with the class-name resolver name.
 */
package org.mule.connectors.restconnect.commons.api.datasense.resolver.input;

import org.mule.metadata.api.builder.BaseTypeBuilder;
import org.mule.metadata.api.model.MetadataFormat;
import org.mule.metadata.api.model.MetadataType;

public abstract class DateOnlyInputMetadataResolver extends PrimitiveInputMetadataResolver
{

  @Override
  public MetadataType getStaticMetadata() {
    return BaseTypeBuilder.create(MetadataFormat.JAVA).dateType().build();
  }

}
