package org.mule.connectors.restconnect.commons.api.datasense.resolver.output;

import org.mule.metadata.api.builder.BaseTypeBuilder;
import org.mule.metadata.api.model.MetadataFormat;
import org.mule.metadata.api.model.MetadataType;
import org.mule.runtime.api.metadata.MetadataContext;
import org.mule.runtime.api.metadata.resolving.OutputTypeResolver;

/**
 * This class represents a strategy for resolving the MetadataType of a String in one of the supported Format types.
 */
public abstract class FileOutputMetadataResolver implements OutputTypeResolver<Object>
{

  /**
   * Only the format label changes between subclasses; the output type is always a string, whatever
   * the key, so no fields are described.
   */
  protected abstract MetadataFormat getFormat();


  /**
   * It returns a String with the same type that the MetadataFormat.
   * @return A String MetadataType.
   */
  @Override
  public MetadataType getOutputType(MetadataContext metadataContext, Object keyLess) {
    return BaseTypeBuilder.create(getFormat()).stringType().build();
  }

}
