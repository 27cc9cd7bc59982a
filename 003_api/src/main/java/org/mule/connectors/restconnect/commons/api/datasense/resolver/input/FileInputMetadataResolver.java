package org.mule.connectors.restconnect.commons.api.datasense.resolver.input;

import org.mule.metadata.api.builder.BaseTypeBuilder;
import org.mule.metadata.api.model.MetadataFormat;
import org.mule.metadata.api.model.MetadataType;

/**
 * This class represents a strategy for resolving the MetadataType of a String in one of the supported FileTypes.
 */
public abstract class FileInputMetadataResolver extends PrimitiveInputMetadataResolver
{

  /**
   * This sets only the format label of the static type; the type itself is always a string.
   */
  protected abstract MetadataFormat getFormat();


  /**
   * It returns a String with the same type that the MetadataFormat.
   * @return A String MetadataType.
   */
  @Override
  public MetadataType getStaticMetadata() {
    return BaseTypeBuilder.create(getFormat()).stringType().build();
  }

}
