/*
 * Unchecked error raised when no single spec file can be chosen.
 */
package org.mule.connectors.raml.packaging.mojo.exception;

public class RAMLNotFoundException
    extends RuntimeException {

  public RAMLNotFoundException() {
    super("No RAML has been found.");
  }
}
