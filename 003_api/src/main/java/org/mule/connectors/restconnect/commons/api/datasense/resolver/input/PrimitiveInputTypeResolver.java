package org.mule.connectors.restconnect.commons.api.datasense.resolver.input;

import org.mule.runtime.api.metadata.resolving.InputStaticTypeResolver;

/**
 * The PrimitiveInputTypeResolver abstract class extends the InputStaticTypeResolver class and represents an 
 * input type resolver that always resolves the metadata having the same static type. 
 * Extending from this class instead of implementing the InputTypeResolver interface
 * relieves the developer from the necessity of writing this method, because the type is always the same in this case.
 */
public abstract class PrimitiveInputTypeResolver extends InputStaticTypeResolver {

  @Override
  public String getResolverName() {
    // Returns the concrete subclass's name, not this abstract class's, so each subclass of this
    // class reports its own identifier.
    return getClass().getName();
  }
}
