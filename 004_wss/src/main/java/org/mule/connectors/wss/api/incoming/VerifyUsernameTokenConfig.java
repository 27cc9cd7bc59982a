package org.mule.connectors.wss.api.incoming;

import org.apache.wss4j.dom.WSConstants;
import org.apache.wss4j.dom.engine.WSSConfig;
import org.apache.wss4j.dom.handler.RequestData;
import org.apache.wss4j.dom.processor.UsernameTokenProcessor;
import org.mule.runtime.api.meta.ExpressionSupport;
import org.mule.runtime.extension.api.annotation.Expression;
import org.mule.runtime.extension.api.annotation.dsl.xml.ParameterDsl;
import org.mule.runtime.extension.api.annotation.param.Optional;
import org.mule.runtime.extension.api.annotation.param.Parameter;

/**
 * Policy for verifying a username token in the message.
 *
 */
public class VerifyUsernameTokenConfig implements IncomingWss {

  /**
   * Select authentication type.
   */
  @Parameter
  @Expression(ExpressionSupport.NOT_SUPPORTED)
  @ParameterDsl(allowReferences = false)
  private AuthenticateUserConfig authenticateUserConfig;

  /**
   * Set the time-to-live for the Created and Nonce fields in seconds.
   */
  @Parameter
  @Optional
  private Integer timeToLive;

  /**
   * Whether the service requires a nonce in the username token for verification.
   */
  @Parameter
  @Optional(defaultValue = "false")
  private boolean checkNonce;

  @Override
  public void setUp(WSSConfig wssConfig, RequestData data) {
    // Runs first so the callback handler has its credentials before the validator needs them.
    authenticateUserConfig.setUp(wssConfig, data);
    // Created is turned off by default and turned back on below only when a time-to-live is set,
    // because the age check depends on Created.
    data.setAddUsernameTokenCreated(false);
    data.setAddUsernameTokenNonce(checkNonce);
    if (timeToLive != null) {
      data.setAddUsernameTokenCreated(true);
      // Time-to-live in seconds. For example, 300 rejects tokens created more than five minutes
      // ago.
      data.setUtTTL(timeToLive);
    }
    wssConfig.setProcessor(WSConstants.USERNAME_TOKEN, UsernameTokenProcessor.class);
    // Replaces the default username token validator with the one for the chosen authentication
    // type.
    wssConfig.setValidator(WSConstants.USERNAME_TOKEN, authenticateUserConfig.getValidator());
  }
}
