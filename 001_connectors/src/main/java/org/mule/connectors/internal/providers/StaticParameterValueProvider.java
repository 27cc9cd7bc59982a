/*
 * Supplies three fixed suggestions, ADMIN, READER and WRITER, on every call, independent of any
 * configuration or connection.
 */
package org.mule.connectors.internal.providers;

import java.util.Set;

import org.mule.runtime.api.value.Value;
import org.mule.runtime.extension.api.values.ValueBuilder;
import org.mule.runtime.extension.api.values.ValueProvider;

public class StaticParameterValueProvider implements ValueProvider {
  @Override
  public Set<Value> resolve() {
    return ValueBuilder.getValuesFor("ADMIN", "READER", "WRITER");
  }
}
