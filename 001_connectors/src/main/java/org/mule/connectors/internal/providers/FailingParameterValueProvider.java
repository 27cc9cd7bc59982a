/*
 * Value provider whose resolution always fails: it throws a ValueResolvingException with failure
 * code UNKNOWN instead of returning any values.
 */
package org.mule.connectors.internal.providers;

import java.util.Set;

import org.mule.runtime.api.value.Value;
import org.mule.runtime.extension.api.values.ValueProvider;
import org.mule.runtime.extension.api.values.ValueResolvingException;

public class FailingParameterValueProvider implements ValueProvider {

  @Override
  public Set<Value> resolve() throws ValueResolvingException {
    throw new ValueResolvingException("Something failed", "UNKNOWN" );
  }
}
