/*
 * Wraps a cause into a module error of type SECURITY_APPLYING, with no message.
 */
package org.mule.connectors.wss.internal.error;

import org.mule.runtime.extension.api.exception.ModuleException;

public class WssApplyException extends ModuleException {

  public WssApplyException(Throwable cause) {
    super(WssError.SECURITY_APPLYING, cause);
  }
}
