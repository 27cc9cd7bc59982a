/*
 * Checks a WSS username token against an LDAP directory through a Spring
 * LdapAuthenticationProvider. A missing token, name or password fails before the directory is
 * contacted. A Spring AuthenticationException becomes FAILED_AUTHENTICATION with its cause kept.
 * On success the credential goes back unchanged.
 */
package org.mule.connectors.wss.internal.incoming;

import org.apache.wss4j.common.ext.WSSecurityException;
import org.apache.wss4j.dom.handler.RequestData;
import org.apache.wss4j.dom.message.token.UsernameToken;
import org.apache.wss4j.dom.validate.Credential;
import org.apache.wss4j.dom.validate.Validator;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.AuthenticationException;
import org.springframework.security.ldap.authentication.LdapAuthenticationProvider;

/**
 * Validates a username token by authenticating its user and password against an LDAP directory.
 */
public class LDAPValidator implements Validator {

  /**
   * Given once at construction and used by every validate call.
   */
  private final LdapAuthenticationProvider authenticationProvider;

  public LDAPValidator(LdapAuthenticationProvider authenticationProvider) {
    this.authenticationProvider = authenticationProvider;
  }

  @Override
  public Credential validate(Credential credential, RequestData data) throws WSSecurityException {
    // A null credential is treated like a credential without a token.
    UsernameToken token = credential == null ? null : credential.getUsernametoken();
    // Any missing part gives the same error code as a wrong password.
    if (token == null || token.getName() == null || token.getPassword() == null) {
      throw new WSSecurityException(WSSecurityException.ErrorCode.FAILED_AUTHENTICATION);
    }
    try {
      // The returned Authentication is ignored: success means only that no exception was thrown.
      authenticationProvider.authenticate(new UsernamePasswordAuthenticationToken(token.getName(), token.getPassword()));
    } catch (AuthenticationException e) {
      throw new WSSecurityException(WSSecurityException.ErrorCode.FAILED_AUTHENTICATION, e);
    }
    return credential;
  }
}
