// Stand-in for the host's initialisation failure.
package org.mule.runtime.api.lifecycle;

import org.mule.runtime.api.exception.MuleException;
import org.mule.runtime.api.i18n.I18nMessage;

public class InitialisationException extends MuleException {

  /**
   * The component is dropped in this stub; the host's exception keeps it.
   */
  public InitialisationException(I18nMessage message, Object component) {
    super(message.getMessage());
  }

  public InitialisationException(Throwable cause, Object component) {
    super(cause.getMessage(), cause);
  }
}
