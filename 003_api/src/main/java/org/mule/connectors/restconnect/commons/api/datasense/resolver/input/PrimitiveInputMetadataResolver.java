package org.mule.connectors.restconnect.commons.api.datasense.resolver.input;

import org.mule.runtime.api.metadata.resolving.InputStaticTypeResolver;

/**
 * This class represents a base strategy for an Input Metadata Resolver that only returns one specific type.
 */
public abstract class PrimitiveInputMetadataResolver extends InputStaticTypeResolver
{

  /**
   * The name comes from the concrete subclass, so each concrete resolver gets its own name.
   */
  @Override
  public String getResolverName() {
    return this.getClass().getName();
  }

}
