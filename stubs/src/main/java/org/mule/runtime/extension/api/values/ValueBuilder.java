// Stand-in for the host's value builder.
package org.mule.runtime.extension.api.values;

import java.util.LinkedHashSet;
import java.util.Set;

import org.mule.runtime.api.value.Value;

public class ValueBuilder {

  public static Set<Value> getValuesFor(String... ids) {
    Set<Value> values = new LinkedHashSet<>();
    for (String id : ids) {
      values.add(new Value(id));
    }
    return values;
  }
}
