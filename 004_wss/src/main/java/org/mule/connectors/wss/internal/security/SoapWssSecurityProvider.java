/*
 * Registers under ID as a security provider that claims MustUnderstandAuthentication and its
 * subtypes. authenticate hands the object back unchanged, so the decision rests on whoever built
 * that authentication.
 */
package org.mule.connectors.wss.internal.security;

import org.mule.connectors.wss.api.auth.MustUnderstandAuthentication;
import org.mule.runtime.api.security.Authentication;
import org.mule.runtime.core.api.security.SecurityProvider;

/**
 * The security provider that accepts the {@link MustUnderstandAuthentication} of processed
 * messages.
 */
public class SoapWssSecurityProvider implements SecurityProvider {

  public static final String ID = "soap-wss-security-provider";

  @Override
  public void initialise() {}

  @Override
  public String getName() {
    return ID;
  }

  @Override
  public boolean supports(Class<?> authentication) {
    // True for the class itself and any subclass.
    return MustUnderstandAuthentication.class.isAssignableFrom(authentication);
  }

  @Override
  public Authentication authenticate(Authentication authentication) {
    return authentication;
  }
}
