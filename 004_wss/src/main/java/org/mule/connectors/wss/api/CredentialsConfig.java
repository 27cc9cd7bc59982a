/*
 * Holds an inline username and password used to check username tokens. getValidator supplies a
 * plain WSS4J username-token validator. setUp passes this object to the request's callback handler
 * as the username-token credentials. DecryptionConfig also builds one directly, to carry a key
 * alias and key password.
 */
package org.mule.connectors.wss.api;

import org.apache.wss4j.dom.engine.WSSConfig;
import org.apache.wss4j.dom.handler.RequestData;
import org.apache.wss4j.dom.validate.UsernameTokenValidator;
import org.apache.wss4j.dom.validate.Validator;
import org.mule.connectors.wss.api.handler.CredentialsCallbackHandler;
import org.mule.connectors.wss.api.incoming.AuthenticateUserConfig;
import org.mule.runtime.extension.api.annotation.param.Parameter;
import org.mule.runtime.extension.api.annotation.param.display.Password;

/**
 * Use inline credentials to authenticate the user.
 *
 */
public class CredentialsConfig implements AuthenticateUserConfig {

  @Parameter
  private String username;

  @Parameter
  @Password
  private String password;

  public CredentialsConfig() {}

  public CredentialsConfig(String username, String password) {
    this.username = username;
    this.password = password;
  }

  @Override
  public Validator getValidator() {
    return new UsernameTokenValidator();
  }

  @Override
  public void setUp(WSSConfig wssConfig, RequestData data) {
    // The cast requires the request's callback handler to be a CredentialsCallbackHandler; any
    // other handler type fails here with a ClassCastException.
    CredentialsCallbackHandler cch = (CredentialsCallbackHandler) data.getCallbackHandler();
    cch.setUsernameTokenCredentials(this);
  }

  public String getUsername() {
    return username;
  }

  public String getPassword() {
    return password;
  }
}
