// Stand-in for the host's SecurityProviderNotFoundException.
package org.mule.runtime.api.security;

import org.mule.runtime.api.exception.MuleException;

public class SecurityProviderNotFoundException extends MuleException {

  public SecurityProviderNotFoundException(String message) {
    super(message);
  }
}
