/*
 * Supplies a fixed Java boolean input type; concrete subclasses add nothing and inherit the
 * class-name resolver name from PrimitiveInputMetadataResolver.
 */
package org.mule.connectors.restconnect.commons.api.datasense.resolver.input;

import org.mule.metadata.api.builder.BaseTypeBuilder;
import org.mule.metadata.api.model.MetadataFormat;
import org.mule.metadata.api.model.MetadataType;

public abstract class BooleanInputMetadataResolver extends PrimitiveInputMetadataResolver
{

  @Override
  public MetadataType getStaticMetadata() {
    return BaseTypeBuilder.create(MetadataFormat.JAVA).booleanType().build();
  }

}
