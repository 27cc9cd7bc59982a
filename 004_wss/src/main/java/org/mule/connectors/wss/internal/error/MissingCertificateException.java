/*
 * Wraps a message and cause into a module error with the MISSING_CERTIFICATE error type.
 */
package org.mule.connectors.wss.internal.error;

import org.mule.runtime.extension.api.exception.ModuleException;

public class MissingCertificateException extends ModuleException {

  public MissingCertificateException(String message, Throwable cause) {
    super(message, WssError.MISSING_CERTIFICATE, cause);
  }
}
