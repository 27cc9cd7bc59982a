package org.mule.connectors.api.model;

/**
 * The person type that the extension exports; getUser's fromClass key describes it.
 */
public class Person {

  /**
   * These fields give the person type its name and lastName string fields.
   */
  private String name;
  private String lastName;

  public String getName() {
    return name;
  }

  public String getLastName() {
    return lastName;
  }
}
