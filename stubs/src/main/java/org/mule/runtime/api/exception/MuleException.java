// Stand-in for the host's checked base exception.
package org.mule.runtime.api.exception;

public class MuleException extends Exception {

  public MuleException(String message) {
    super(message);
  }

  public MuleException(String message, Throwable cause) {
    super(message, cause);
  }
}
