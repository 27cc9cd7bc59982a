// Stand-in for the host's value: one suggestion of a value provider.
package org.mule.runtime.api.value;

public class Value {

  private final String id;

  public Value(String id) {
    this.id = id;
  }

  @Override
  public String toString() {
    return id;
  }
}
