/*
 * Turns optional issuer and subject regular expressions into certificate constraints on the WSS4J
 * request data; VerifySignatureConfig calls this setUp after loading its trust store. A pattern
 * left null is skipped, so that constraint on the request data is not touched.
 */
package org.mule.connectors.wss.api.incoming;

import java.util.Collections;
import java.util.regex.Pattern;

import org.apache.wss4j.dom.engine.WSSConfig;
import org.apache.wss4j.dom.handler.RequestData;
import org.mule.connectors.wss.internal.error.WssException;
import org.mule.runtime.extension.api.annotation.param.Optional;
import org.mule.runtime.extension.api.annotation.param.Parameter;
import org.mule.runtime.extension.api.annotation.param.display.Example;

/**
 * Use constraints on the certificate to verify the signature.
 *
 */
public class CertificateConstraintConfig implements IncomingWss {

  /**
   * Regular expression to validate the issuer.
   */
  @Parameter
  @Example("CN=Mulesoft.*")
  @Optional
  private String issuerPattern;

  /**
   * Regular expression to validate the subject.
   */
  @Parameter
  @Example("CN=Mulesoft.*")
  @Optional
  private String subjectPattern;

  @Override
  public void setUp(WSSConfig wssConfig, RequestData data) throws WssException {
    // Each pattern present is compiled at setup time and set as a one-element list. Invalid syntax
    // throws PatternSyntaxException, which is not wrapped in WssException.
    if (subjectPattern != null)
      data.setSubjectCertConstraints(Collections.singletonList(Pattern.compile(subjectPattern)));
    if (issuerPattern != null)
      data.setIssuerDNPatterns(Collections.singletonList(Pattern.compile(issuerPattern)));
  }
}
