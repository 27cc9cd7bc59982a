/*
 * Holds two credential sets and answers each WSS4J password callback from the set its usage
 * selects. The setters have to run before handle is called; if a set is not given, its callbacks
 * go unanswered.
 */
package org.mule.connectors.wss.api.handler;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.UnsupportedCallbackException;

import org.apache.wss4j.common.ext.WSPasswordCallback;
import org.mule.connectors.wss.api.CredentialsConfig;

/**
 * Answers WSS4J's password callbacks: the password of a username token's user, and the password of
 * the decryption key. A callback for any other identifier is left unanswered, so it fails.
 */
public class CredentialsCallbackHandler implements CallbackHandler {

  private CredentialsConfig usernameTokenCredentials;
  private CredentialsConfig decryptionConfigCredentials;

  public void setUsernameTokenCredentials(CredentialsConfig credentials) {
    this.usernameTokenCredentials = credentials;
  }

  public void setDecryptionConfigCredentials(CredentialsConfig credentials) {
    this.decryptionConfigCredentials = credentials;
  }

  @Override
  public void handle(Callback[] callbacks) throws UnsupportedCallbackException {
    for (Callback callback : callbacks) {
      // Any other callback type throws at once, so the callbacks after it in the array are not
      // handled.
      if (!(callback instanceof WSPasswordCallback)) {
        throw new UnsupportedCallbackException(callback);
      }
      WSPasswordCallback passwordCallback = (WSPasswordCallback) callback;
      // Username-token usage selects the username token credentials; every other usage uses the
      // decryption credentials.
      CredentialsConfig credentials = passwordCallback.getUsage() == WSPasswordCallback.USERNAME_TOKEN
          ? usernameTokenCredentials : decryptionConfigCredentials;
      // The identifier must match the username exactly. The null checks keep a missing config or
      // username from throwing.
      if (credentials != null && credentials.getUsername() != null
          && credentials.getUsername().equals(passwordCallback.getIdentifier())) {
        passwordCallback.setPassword(credentials.getPassword());
      }
    }
  }
}
