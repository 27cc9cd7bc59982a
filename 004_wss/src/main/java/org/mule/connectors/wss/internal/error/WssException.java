/*
 * Unchecked exception with no module error type; setup failures surface through it.
 */
package org.mule.connectors.wss.internal.error;

public class WssException extends RuntimeException {

  public WssException(String msg, Exception cause) {
    super(msg, cause);
  }

  public WssException(String msg) {
    super(msg);
  }
}
