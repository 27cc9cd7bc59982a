/*
 * Contract for a step that adds a WS-Security element to an outgoing envelope's security header.
 */
package org.mule.connectors.wss.api.outgoing;

import org.apache.wss4j.dom.message.WSSecHeader;
import org.mule.connectors.wss.internal.error.WssApplyException;
import org.w3c.dom.Document;

public interface OutgoingWss {

  void apply(String correlationId, Document updatedEnvelope, WSSecHeader securityHeader) throws WssApplyException;
}
