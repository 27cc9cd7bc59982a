package org.mule.connectors.restconnect.commons.api.datasense.resolver.input;

import org.mule.metadata.api.builder.BaseTypeBuilder;
import org.mule.metadata.api.model.MetadataFormat;
import org.mule.metadata.api.model.MetadataType;

/**
 * The IntegerInputTypeResolver class extends PrimitiveInputTypeResolver and defines how to resolve an integer type in a connector's operation.
 */
public abstract class IntegerInputTypeResolver extends PrimitiveInputTypeResolver {

  /**
   * Uses the concrete subclass's class name, so each resolver gets its own name.
   */
  @Override
  public String getResolverName() {
    return getClass().getName();
  }

  public MetadataType getStaticMetadata() {
    // An integer-only number, unlike NumberInputTypeResolver, which has no integer restriction.
    return BaseTypeBuilder.create(MetadataFormat.JAVA).numberType().integer().build();
  }
}
