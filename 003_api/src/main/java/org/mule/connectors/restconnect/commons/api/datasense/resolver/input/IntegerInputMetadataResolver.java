/*
 * Supplies a fixed Java number input type narrowed to integers, so decimal values fall outside the
 * declared parameter type.
 */
package org.mule.connectors.restconnect.commons.api.datasense.resolver.input;

import org.mule.metadata.api.builder.BaseTypeBuilder;
import org.mule.metadata.api.model.MetadataFormat;
import org.mule.metadata.api.model.MetadataType;

public abstract class IntegerInputMetadataResolver extends PrimitiveInputMetadataResolver
{

  /**
   * Returns the runtime class name, so each concrete subclass reports its own name, just as the
   * parent does.
   */
  @Override
  public String getResolverName() {
    return getClass().getName();
  }

  @Override
  public MetadataType getStaticMetadata() {
    return BaseTypeBuilder.create(MetadataFormat.JAVA).numberType().integer().build();
  }

}
