// Stand-in for the host's security manager contract.
package org.mule.runtime.core.api.security;

import org.mule.runtime.api.security.Authentication;
import org.mule.runtime.api.security.SecurityException;
import org.mule.runtime.api.security.SecurityProviderNotFoundException;
import org.mule.runtime.api.security.UnknownAuthenticationTypeException;

public interface SecurityManager {

  SecurityProvider getProvider(String name);

  void addProvider(SecurityProvider provider);

  Authentication authenticate(Authentication authentication)
      throws SecurityException, SecurityProviderNotFoundException, UnknownAuthenticationTypeException;
}
