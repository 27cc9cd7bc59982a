// Stand-in for the host's security manager: hands an authentication to the first provider that accepts it.
package org.mule.runtime.host;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.mule.runtime.api.security.Authentication;
import org.mule.runtime.api.security.SecurityException;
import org.mule.runtime.api.security.SecurityProviderNotFoundException;
import org.mule.runtime.api.security.UnknownAuthenticationTypeException;
import org.mule.runtime.core.api.security.SecurityManager;
import org.mule.runtime.core.api.security.SecurityProvider;

public class DefaultSecurityManager implements SecurityManager {

  private final Map<String, SecurityProvider> providers = new ConcurrentHashMap<>();

  @Override
  public SecurityProvider getProvider(String name) {
    return providers.get(name);
  }

  @Override
  public void addProvider(SecurityProvider provider) {
    if (providers.putIfAbsent(provider.getName(), provider) != null) {
      throw new IllegalArgumentException("There is already a security provider named " + provider.getName());
    }
  }

  @Override
  public Authentication authenticate(Authentication authentication)
      throws SecurityException, SecurityProviderNotFoundException, UnknownAuthenticationTypeException {
    if (providers.isEmpty()) {
      throw new SecurityProviderNotFoundException("No security provider");
    }
    for (SecurityProvider provider : providers.values()) {
      if (provider.supports(authentication.getClass())) {
        return provider.authenticate(authentication);
      }
    }
    throw new UnknownAuthenticationTypeException("No security provider accepts " + authentication.getClass().getName());
  }
}
