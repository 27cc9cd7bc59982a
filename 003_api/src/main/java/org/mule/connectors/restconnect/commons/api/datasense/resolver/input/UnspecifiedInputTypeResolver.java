package org.mule.connectors.restconnect.commons.api.datasense.resolver.input;

import org.mule.metadata.api.builder.BaseTypeBuilder;
import org.mule.metadata.api.model.MetadataFormat;
import org.mule.metadata.api.model.MetadataType;

/**
 * The UnspecifiedInputTypeResolver abstract class extends {@link PrimitiveInputTypeResolver} and resolves a payload
 * whose shape is not specified, in the format that the extending class gives.
 */
public abstract class UnspecifiedInputTypeResolver extends PrimitiveInputTypeResolver {

  /**
   * Only the format comes from the subclass; the shape is always any.
   */
  protected abstract MetadataFormat getFormat();

  /**
   * Any type tagged with the subclass's format, so the CSV resolver gives "csv:any".
   */
  public MetadataType getStaticMetadata() {
    return BaseTypeBuilder.create(getFormat()).anyType().build();
  }
}
