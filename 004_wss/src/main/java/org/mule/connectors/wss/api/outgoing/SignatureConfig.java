/*
 * Signs the configured parts of an outgoing SOAP envelope with a private key from a required
 * keystore, adding the signature to the given WSS4J security header. Each algorithm option is
 * applied only when it is non-null, so any option left unset keeps WSSecSignature's own setting.
 * The same keystore supplies both the alias and key password and the Merlin crypto passed to
 * build.
 */
package org.mule.connectors.wss.api.outgoing;

import static org.mule.runtime.api.meta.ExpressionSupport.NOT_SUPPORTED;

import java.util.List;

import org.apache.wss4j.common.WSEncryptionPart;
import org.apache.wss4j.dom.message.WSSecHeader;
import org.apache.wss4j.dom.message.WSSecSignature;
import org.mule.connectors.wss.api.constants.SignatureAlgorithmConstants;
import org.mule.connectors.wss.api.constants.SignatureC14nAlgorithmConstants;
import org.mule.connectors.wss.api.constants.SignatureDigestAlgorithmConstants;
import org.mule.connectors.wss.api.constants.SignatureKeyIdentifierConstants;
import org.mule.connectors.wss.api.store.KeyStoreConfiguration;
import org.mule.connectors.wss.internal.error.WssApplyException;
import org.mule.connectors.wss.internal.error.WssSecurityException;
import org.mule.runtime.extension.api.annotation.Alias;
import org.mule.runtime.extension.api.annotation.Expression;
import org.mule.runtime.extension.api.annotation.dsl.xml.ParameterDsl;
import org.mule.runtime.extension.api.annotation.param.Optional;
import org.mule.runtime.extension.api.annotation.param.Parameter;
import org.mule.runtime.extension.api.annotation.param.display.DisplayName;
import org.mule.runtime.extension.api.annotation.param.display.Summary;
import org.w3c.dom.Document;

public class SignatureConfig extends BaseOutgoingConfig implements OutgoingWss {

  /**
   * Its getNumVal result is passed to setKeyIdentifierType as the numeric WSS4J key identifier
   * type.
   */
  @Parameter
  @Optional(defaultValue = "ISSUER_SERIAL")
  @Expression(NOT_SUPPORTED)
  @Summary("The key identifier type to use for signature.")
  private SignatureKeyIdentifierConstants keyIdentifier;

  /**
   * Has no declared default, so when it is not configured apply never calls setSignatureAlgorithm.
   */
  @Parameter
  @Optional
  @Expression(NOT_SUPPORTED)
  @Summary("The signature algorithm to use. The default is set by the data in the certificate.")
  private SignatureAlgorithmConstants algorithm;

  @Parameter
  @Optional(defaultValue = "SHA1")
  @Expression(NOT_SUPPORTED)
  @Summary("The signature digest algorithm to use.")
  private SignatureDigestAlgorithmConstants digestAlgorithm;

  @Parameter
  @Optional(defaultValue = "ExclusiveXMLCanonicalization_1_0")
  @DisplayName("Signature c14n algorithm")
  @Expression(NOT_SUPPORTED)
  @Summary("Defines which signature c14n (canonicalization) algorithm to use.")
  private SignatureC14nAlgorithmConstants c14nAlgorithm;

  /**
   * Not marked optional, unlike in EncryptionConfig; apply reads it unconditionally.
   */
  @Parameter
  @DisplayName("KeyStore Configuration")
  @Expression(NOT_SUPPORTED)
  @ParameterDsl(allowReferences = false)
  @Alias("keystore-config")
  protected KeyStoreConfiguration keyStoreConfiguration;

  @Override
  public void apply(String correlationId, Document envelope, WSSecHeader header) throws WssApplyException {
    try {
      WSSecSignature wssSign = new WSSecSignature(header);
      // The alias and key password select the private key used to sign; a null keystore
      // configuration would throw here and reach the catch below.
      wssSign.setUserInfo(keyStoreConfiguration.getAlias(), keyStoreConfiguration.getKeyPassword());
      // The null checks below matter most for algorithm, which has no declared default; the other
      // three normally arrive with their declared defaults.
      if (keyIdentifier != null) {
        wssSign.setKeyIdentifierType(keyIdentifier.getNumVal());
      }
      if (algorithm != null) {
        wssSign.setSignatureAlgorithm(algorithm.toString());
      }
      if (c14nAlgorithm != null) {
        wssSign.setSigCanonicalization(c14nAlgorithm.toString());
      }
      if (digestAlgorithm != null) {
        wssSign.setDigestAlgo(digestAlgorithm.toString());
      }
      // Configured parts are added to the builder's existing list; with none configured, WSS4J's
      // own part list is kept.
      List<WSEncryptionPart> wsParts = createWSParts();
      if (!wsParts.isEmpty()) {
        wssSign.getParts().addAll(wsParts);
      }
      // A new Merlin crypto is loaded from the keystore on each call and used to sign.
      wssSign.build(getCrypto(keyStoreConfiguration));
    } catch (Exception e) {
      // The message becomes "Could not sign Envelope: " followed by the cause's message, with the
      // cause attached.
      throw new WssSecurityException("Could not sign Envelope: " + e.getMessage(), e);
    }
  }
}
