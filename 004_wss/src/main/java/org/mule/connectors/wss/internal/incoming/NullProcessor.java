package org.mule.connectors.wss.internal.incoming;

import java.util.Collections;
import java.util.List;

import org.apache.wss4j.dom.engine.WSSecurityEngineResult;
import org.apache.wss4j.dom.handler.RequestData;
import org.apache.wss4j.dom.processor.Processor;
import org.w3c.dom.Element;

/**
 * A {@link Processor} which does nothing
 * <p>
 * It's used as a way to disable the WSS toolkit's processing of the token types it is registered for.
 */
public class NullProcessor implements Processor {

  /**
   * Returning an empty list adds no results for this element, so the engine goes on with the rest
   * of the header.
   */
  @Override
  public List<WSSecurityEngineResult> handleToken(Element elem, RequestData request) {
    return Collections.emptyList();
  }
}
