package org.mule.connectors.restconnect.commons.api.datasense.resolver.input;

import org.mule.metadata.api.builder.BaseTypeBuilder;
import org.mule.metadata.api.model.MetadataFormat;
import org.mule.metadata.api.model.MetadataType;

/**
 * The FileInputTypeResolver class extends {@link PrimitiveInputTypeResolver} and defines how to resolve
 * a resource file type in a connector's operation.
 */
public abstract class FileInputTypeResolver extends PrimitiveInputTypeResolver {

  /**
   * Subclasses pick the media format attached to the string type below.
   */
  protected abstract MetadataFormat getFormat();

  /**
   * The content is always declared as a string; only the format tag varies.
   */
  public MetadataType getStaticMetadata() {
    return BaseTypeBuilder.create(getFormat()).stringType().build();
  }
}
