package org.mule.connectors.wss.api.incoming;

import org.apache.wss4j.dom.WSConstants;
import org.apache.wss4j.dom.engine.WSSConfig;
import org.apache.wss4j.dom.handler.RequestData;
import org.apache.wss4j.dom.processor.TimestampProcessor;
import org.mule.runtime.api.meta.ExpressionSupport;
import org.mule.runtime.extension.api.annotation.Alias;
import org.mule.runtime.extension.api.annotation.Expression;
import org.mule.runtime.extension.api.annotation.param.Optional;
import org.mule.runtime.extension.api.annotation.param.Parameter;

/**
 * Policy to verify the timestamp in the message.
 *
 */
public class VerifyTimestampConfig implements IncomingWss {

  /**
   * Set time-to-live for the timestamp in seconds.
   */
  @Parameter
  private Integer timeToLive;

  /**
   * Whether the timestamp verification is strict.
   */
  @Parameter
  @Optional(defaultValue = "true")
  @Expression(ExpressionSupport.NOT_SUPPORTED)
  @Alias("Strict")
  private boolean isStrict;

  /**
   * Whether the timestamp must contain an Expires element.
   */
  @Parameter
  @Optional(defaultValue = "true")
  @Expression(ExpressionSupport.NOT_SUPPORTED)
  private boolean requireExpiresHeader;

  /**
   * Whether the Created and Expires must be precise with milliseconds.
   */
  @Parameter
  @Optional(defaultValue = "true")
  @Expression(ExpressionSupport.NOT_SUPPORTED)
  private boolean precisionInMilliseconds;

  @Override
  public void setUp(WSSConfig wssConfig, RequestData data) {
    // timeToLive is a required Integer, so a null value would fail here on unboxing; the value is
    // in seconds.
    data.setTimeStampTTL(timeToLive);
    // With strict checking, a timestamp whose time-to-live has passed is rejected instead of
    // tolerated.
    data.setTimeStampStrict(isStrict);
    data.setRequireTimestampExpires(requireExpiresHeader);
    data.setPrecisionInMilliSeconds(precisionInMilliseconds);
    // Without this registration, Timestamp elements would not be processed.
    wssConfig.setProcessor(WSConstants.TIMESTAMP, TimestampProcessor.class);
  }
}
