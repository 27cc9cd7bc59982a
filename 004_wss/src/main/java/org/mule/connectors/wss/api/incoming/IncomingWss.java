package org.mule.connectors.wss.api.incoming;

import org.apache.wss4j.dom.engine.WSSConfig;
import org.apache.wss4j.dom.handler.RequestData;
import org.mule.connectors.wss.internal.error.WssException;

/**
 * An {@link IncomingWss} describes how the received SOAP messages must be verified.
 *
 */
public interface IncomingWss {

  /**
   * Method that sets the requestData required for a specific security verification.
   * 
   * @param wssConfig: the wssConfig object
   * @param data:      the requestData object
   */
  void setUp(WSSConfig wssConfig, RequestData data) throws WssException;
}
