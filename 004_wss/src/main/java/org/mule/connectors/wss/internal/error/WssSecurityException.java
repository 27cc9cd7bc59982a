/*
 * Module error of type SECURITY_PROCESSING, built from a message with or without a cause.
 */
package org.mule.connectors.wss.internal.error;

import org.mule.runtime.extension.api.exception.ModuleException;

public class WssSecurityException extends ModuleException {

  public WssSecurityException(String msg, Exception cause) {
    super(msg, WssError.SECURITY_PROCESSING, cause);
  }

  public WssSecurityException(String s) {
    super(s, WssError.SECURITY_PROCESSING);
  }
}
