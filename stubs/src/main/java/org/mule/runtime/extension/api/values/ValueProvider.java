// Stand-in for the host's value provider contract.
package org.mule.runtime.extension.api.values;

import java.util.Set;

import org.mule.runtime.api.value.Value;

public interface ValueProvider {

  Set<Value> resolve() throws ValueResolvingException;
}
