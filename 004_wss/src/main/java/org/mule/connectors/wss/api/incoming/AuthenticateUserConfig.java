package org.mule.connectors.wss.api.incoming;

import org.apache.wss4j.dom.engine.WSSConfig;
import org.apache.wss4j.dom.handler.RequestData;
import org.apache.wss4j.dom.validate.Validator;

/**
 * Describes how a {@link Validator} and the {@link RequestData} must be configured to authenticate a user.
 *
 */
public interface AuthenticateUserConfig {

  /**
   * Validator to register for username tokens when this config is used.
   */
  Validator getValidator();

  /**
   * Prepares the request data before messages are processed; it may do nothing.
   */
  void setUp(WSSConfig wssConfig, RequestData data);

}
