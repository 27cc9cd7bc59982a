/*
 * Supplies a fixed Java number input type with no integer restriction, so decimal values fit the
 * declared type, unlike IntegerInputMetadataResolver.
 */
package org.mule.connectors.restconnect.commons.api.datasense.resolver.input;

import org.mule.metadata.api.builder.BaseTypeBuilder;
import org.mule.metadata.api.model.MetadataFormat;
import org.mule.metadata.api.model.MetadataType;

public abstract class NumberInputMetadataResolver extends PrimitiveInputMetadataResolver
{

  @Override
  public MetadataType getStaticMetadata() {
    return BaseTypeBuilder.create(MetadataFormat.JAVA).numberType().build();
  }

}
