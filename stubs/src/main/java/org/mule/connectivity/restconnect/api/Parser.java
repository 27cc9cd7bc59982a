// Stand-in for the connector generator's spec parsers.
package org.mule.connectivity.restconnect.api;

public enum Parser {
  RAML_PARSER("RAMLParser");

  private final String name;

  Parser(String name) {
    this.name = name;
  }

  public static Parser getFromString(String name) {
    for (Parser parser : values()) {
      if (parser.name.equals(name)) {
        return parser;
      }
    }
    throw new IllegalArgumentException("Unknown parser: " + name);
  }
}
