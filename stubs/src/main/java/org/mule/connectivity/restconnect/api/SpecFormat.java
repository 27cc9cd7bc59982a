// Stand-in for the connector generator's spec formats.
package org.mule.connectivity.restconnect.api;

public enum SpecFormat {
  RAML("raml");

  private final String name;

  SpecFormat(String name) {
    this.name = name;
  }

  public static SpecFormat getFromString(String name) {
    for (SpecFormat format : values()) {
      if (format.name.equalsIgnoreCase(name)) {
        return format;
      }
    }
    throw new IllegalArgumentException("Unknown spec format: " + name);
  }
}
