// Stand-in for the host's security provider contract.
package org.mule.runtime.core.api.security;

import org.mule.runtime.api.lifecycle.Initialisable;
import org.mule.runtime.api.security.Authentication;
import org.mule.runtime.api.security.SecurityException;

public interface SecurityProvider extends Initialisable {

  String getName();

  boolean supports(Class<?> authentication);

  Authentication authenticate(Authentication authentication) throws SecurityException;
}
