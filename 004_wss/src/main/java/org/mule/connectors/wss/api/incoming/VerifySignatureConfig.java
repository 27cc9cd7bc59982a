/*
 * Prepares WSS4J request data to verify incoming message signatures against certificates in a
 * trust store. setUp builds a Merlin crypto from the trust store properties as the
 * signature-verification crypto and registers the signature processor. It then applies the issuer
 * and subject constraints from its certificate-constraint group. WSS4J errors become WssException,
 * and I/O errors while reading the store become MissingCertificateException.
 */
package org.mule.connectors.wss.api.incoming;

import java.io.IOException;

import org.apache.wss4j.common.crypto.Merlin;
import org.apache.wss4j.common.ext.WSSecurityException;
import org.apache.wss4j.dom.WSConstants;
import org.apache.wss4j.dom.engine.WSSConfig;
import org.apache.wss4j.dom.handler.RequestData;
import org.apache.wss4j.dom.processor.SignatureProcessor;
import org.mule.connectors.wss.api.store.TrustStoreConfiguration;
import org.mule.connectors.wss.internal.error.MissingCertificateException;
import org.mule.connectors.wss.internal.error.WssException;
import org.mule.runtime.api.meta.ExpressionSupport;
import org.mule.runtime.extension.api.annotation.Alias;
import org.mule.runtime.extension.api.annotation.Expression;
import org.mule.runtime.extension.api.annotation.dsl.xml.ParameterDsl;
import org.mule.runtime.extension.api.annotation.param.Parameter;
import org.mule.runtime.extension.api.annotation.param.ParameterGroup;
import org.mule.runtime.extension.api.annotation.param.display.DisplayName;

/**
 * Verify the message signature.
 *
 */
public class VerifySignatureConfig implements IncomingWss {

  /**
   * The TrustStore with the certificates to verify the signature.
   */
  @Parameter
  @DisplayName("TrustStore Configuration")
  @Expression(ExpressionSupport.NOT_SUPPORTED)
  @Alias("truststore-config")
  private TrustStoreConfiguration trustStore;

  /**
   * The constraints to verify the certificate on trustStore.
   */
  @ParameterGroup(name = "Certificate Constraints")
  @ParameterDsl(allowReferences = false)
  private CertificateConstraintConfig certificateConstraintConfig;

  @Override
  public void setUp(WSSConfig wssConfig, RequestData data) throws WssException {
    try {
      // Merlin loads the trust store from the properties returned by getWssProperties, resolving
      // resources through this class's class loader. Failures are mapped in the catch blocks
      // below.
      data.setSigVerCrypto(new Merlin(trustStore.getWssProperties(), this.getClass().getClassLoader(), null));
      wssConfig.setProcessor(WSConstants.SIGNATURE, SignatureProcessor.class);
      // Constraints are applied last, after the crypto and processor, and a null pattern in the
      // group leaves that constraint unset. An invalid pattern throws PatternSyntaxException,
      // which neither catch block handles.
      certificateConstraintConfig.setUp(wssConfig, data);
    } catch (WSSecurityException e) {
      throw new WssException("Error setting signature validation configuration: " + e.getMessage(), e);
    } catch (IOException e) {
      throw new MissingCertificateException("Unable to get certificate from TrustStore.", e);
    }
  }
}
