// Stand-in for the host's authentication handler: keeps what the security manager's providers accept.
package org.mule.runtime.host;

import java.util.Optional;

import org.mule.runtime.api.security.Authentication;
import org.mule.runtime.api.security.SecurityException;
import org.mule.runtime.api.security.SecurityProviderNotFoundException;
import org.mule.runtime.api.security.UnknownAuthenticationTypeException;
import org.mule.runtime.core.api.security.SecurityManager;
import org.mule.runtime.extension.api.security.AuthenticationHandler;

public class DefaultAuthenticationHandler implements AuthenticationHandler {

  private final SecurityManager securityManager;
  private Authentication authentication;

  public DefaultAuthenticationHandler(SecurityManager securityManager) {
    this.securityManager = securityManager;
  }

  @Override
  public Optional<Authentication> getAuthentication() {
    return Optional.ofNullable(authentication);
  }

  @Override
  public void setAuthentication(Authentication authentication)
      throws SecurityProviderNotFoundException, SecurityException, UnknownAuthenticationTypeException {
    this.authentication = securityManager.authenticate(authentication);
  }
}
