/*
 * Fixes the input type as a plain string whose format is always JAVA, unlike
 * FileInputMetadataResolver, which takes its format from subclasses; the resolver name is the
 * runtime class name.
 */
package org.mule.connectors.restconnect.commons.api.datasense.resolver.input;

import org.mule.metadata.api.builder.BaseTypeBuilder;
import org.mule.metadata.api.model.MetadataFormat;
import org.mule.metadata.api.model.MetadataType;

/**
 * Datasense resolver that returns a String metadata type.
 */
public abstract class StringInputMetadataResolver extends PrimitiveInputMetadataResolver
{

  @Override
  public MetadataType getStaticMetadata() {
    return BaseTypeBuilder.create(MetadataFormat.JAVA).stringType().build();
  }
}
