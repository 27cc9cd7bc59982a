/*
 * Encrypts the configured parts of an outgoing SOAP envelope into the given WSS4J security header.
 * The recipient key comes from one of two places. With a keystore, its alias and key password feed
 * WSSecEncrypt and a Merlin crypto is passed to build. Without one, the certificate kept in Mule's
 * default object store partition under the request's correlation id is used instead. The key
 * identifier, symmetric, key transport and digest algorithms come from enum parameters that have
 * declared defaults.
 */
package org.mule.connectors.wss.api.outgoing;

import static org.mule.runtime.api.meta.ExpressionSupport.NOT_SUPPORTED;

import java.security.cert.X509Certificate;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.wss4j.common.WSEncryptionPart;
import org.apache.wss4j.dom.message.WSSecEncrypt;
import org.apache.wss4j.dom.message.WSSecHeader;
import org.apache.xml.security.Init;
import org.mule.connectors.wss.api.constants.EncryptionDigestAlgorithmConstants;
import org.mule.connectors.wss.api.constants.EncryptionKeyIdentifierConstants;
import org.mule.connectors.wss.api.constants.EncryptionKeyTransportAlgorithmConstants;
import org.mule.connectors.wss.api.constants.EncryptionSymAlgorithmConstants;
import org.mule.connectors.wss.api.store.KeyStoreConfiguration;
import org.mule.connectors.wss.internal.error.WssApplyException;
import org.mule.runtime.api.store.ObjectStore;
import org.mule.runtime.api.store.ObjectStoreException;
import org.mule.runtime.api.store.ObjectStoreManager;
import org.mule.runtime.extension.api.annotation.Alias;
import org.mule.runtime.extension.api.annotation.Expression;
import org.mule.runtime.extension.api.annotation.dsl.xml.ParameterDsl;
import org.mule.runtime.extension.api.annotation.param.Optional;
import org.mule.runtime.extension.api.annotation.param.Parameter;
import org.mule.runtime.extension.api.annotation.param.display.DisplayName;
import org.mule.runtime.extension.api.annotation.param.display.Summary;
import org.w3c.dom.Document;

public class EncryptionConfig extends BaseOutgoingConfig implements OutgoingWss {

  /**
   * Its getNumVal result is passed to setKeyIdentifierType as the numeric WSS4J key identifier
   * type.
   */
  @Parameter
  @Optional(defaultValue = "ISSUER_SERIAL")
  @Expression(NOT_SUPPORTED)
  @Summary("The key identifier type to use for encryption.")
  private EncryptionKeyIdentifierConstants encryptionKeyIdentifier;

  /**
   * The toString of this enum and the next two is handed to WSS4J as the algorithm identifier.
   */
  @Parameter
  @Optional(defaultValue = "AES_128")
  @Expression(NOT_SUPPORTED)
  @Summary("The symmetric encryption algorithm to use.")
  private EncryptionSymAlgorithmConstants encryptionSymAlgorithm;

  @Parameter
  @Optional(defaultValue = "KEYTRANSPORT_RSAOAEP")
  @Expression(NOT_SUPPORTED)
  @Summary("The algorithm to use to encrypt the generated symmetric key.")
  private EncryptionKeyTransportAlgorithmConstants encryptionKeyTransportAlgorithm;

  @Parameter
  @Optional(defaultValue = "SHA1")
  @Expression(NOT_SUPPORTED)
  @Summary("The encryption digest algorithm to use with the key transport algorithm.")
  private EncryptionDigestAlgorithmConstants encryptionDigestAlgorithm;

  /**
   * Optional; when null, apply takes the certificate from the object store and calls build with a
   * null crypto.
   */
  @Parameter
  @Optional
  @DisplayName("KeyStore Configuration")
  @Expression(NOT_SUPPORTED)
  @ParameterDsl(allowReferences = false)
  @Alias("keystore-config")
  protected KeyStoreConfiguration keyStoreConfiguration;

  /**
   * Runtime object store manager, used only to read the default partition in
   * getSigningRequestCertificate.
   */
  @Inject
  @Named("_muleObjectStoreManager")
  private ObjectStoreManager runtimeObjectStoreManager;

  @Override
  public void apply(String correlationId, Document envelope, WSSecHeader securityHeader) throws WssApplyException {
    try {
      // Initialises the Apache XML Security library before WSSecEncrypt is used; it runs on every
      // apply call.
      Init.init();
      WSSecEncrypt wsEncrypt = new WSSecEncrypt(securityHeader);

      // Without a keystore, fall back to the certificate stored for this correlation id
      if (keyStoreConfiguration == null) {
        // When no certificate is stored under this id, neither a certificate nor user info is set,
        // and build still runs.
        X509Certificate signReqCertificate = getSigningRequestCertificate(correlationId);
        if (signReqCertificate != null) {
          wsEncrypt.setUseThisCert(signReqCertificate);
        }
      } else {
        // The alias picks the keystore entry whose key encrypts the generated symmetric key.
        wsEncrypt.setUserInfo(keyStoreConfiguration.getAlias(), keyStoreConfiguration.getKeyPassword());
      }
      // These four fields have no null checks, unlike SignatureConfig, and depend on their
      // declared defaults. A null value throws here and is wrapped by the catch below.
      wsEncrypt.setKeyIdentifierType(encryptionKeyIdentifier.getNumVal());
      wsEncrypt.setSymmetricEncAlgorithm(encryptionSymAlgorithm.toString());
      wsEncrypt.setKeyEncAlgo(encryptionKeyTransportAlgorithm.toString());
      wsEncrypt.setDigestAlgorithm(encryptionDigestAlgorithm.toString());

      // Configured parts are added to the builder's existing list; with none configured, the list
      // is left as WSS4J set it up.
      List<WSEncryptionPart> wsParts = createWSParts();
      if (!wsParts.isEmpty()) {
        wsEncrypt.getParts().addAll(wsParts);
      }
      // The crypto is created only when a keystore is configured, so a new Merlin is built on each
      // call. Otherwise build relies on the certificate set through setUseThisCert.
      wsEncrypt.build(keyStoreConfiguration != null ? getCrypto(keyStoreConfiguration) : null);
    } catch (Exception e) {
      // Every failure, from crypto loading to building, reaches the caller as a WssApplyException
      // wrapping the cause.
      throw new WssApplyException(e);
    }
  }

  /**
   * Looks up the certificate stored under the correlation id in the default partition. Any
   * ObjectStoreException during retrieval yields null instead of an error.
   */
  private X509Certificate getSigningRequestCertificate(String correlationId) {
    ObjectStore<X509Certificate> defaultPartition = runtimeObjectStoreManager.getDefaultPartition();
    try {
      return defaultPartition.retrieve(correlationId);
    } catch (ObjectStoreException e) {
      return null;
    }
  }
}
