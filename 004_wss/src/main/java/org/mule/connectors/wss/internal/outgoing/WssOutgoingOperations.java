/*
 * Applies outgoing WS-Security to a SOAP payload. The stream is parsed into a SOAPMessage for the
 * chosen SOAP version, and a security header is inserted into its DOM. The signature config and
 * then the encryption config edit that DOM in place, and the message is serialized back out with
 * the input's media type. After the configs run, any entry keyed by the event's correlation id is
 * removed from the runtime's default object store partition. Any failure along the way surfaces as
 * WssApplyException.
 */
package org.mule.connectors.wss.internal.outgoing;

import java.io.InputStream;
import java.security.cert.X509Certificate;

import javax.inject.Inject;
import javax.inject.Named;
import javax.xml.soap.SOAPMessage;

import org.apache.wss4j.dom.message.WSSecHeader;
import org.mule.connectors.wss.api.SoapVersion;
import org.mule.connectors.wss.api.outgoing.EncryptionConfig;
import org.mule.connectors.wss.api.outgoing.SignatureConfig;
import org.mule.connectors.wss.internal.error.WssApplyException;
import org.mule.connectors.wss.internal.error.WssErrorTypeProvider;
import org.mule.connectors.wss.internal.util.SoapMessageHandler;
import org.mule.runtime.api.metadata.TypedValue;
import org.mule.runtime.api.store.ObjectStore;
import org.mule.runtime.api.store.ObjectStoreException;
import org.mule.runtime.api.store.ObjectStoreManager;
import org.mule.runtime.extension.api.annotation.error.Throws;
import org.mule.runtime.extension.api.annotation.param.Config;
import org.mule.runtime.extension.api.annotation.param.Content;
import org.mule.runtime.extension.api.annotation.param.MediaType;
import org.mule.runtime.extension.api.annotation.param.Optional;
import org.mule.runtime.extension.api.annotation.param.display.DisplayName;
import org.mule.runtime.extension.api.runtime.operation.Result;
import org.mule.runtime.extension.api.runtime.parameter.CorrelationInfo;
import org.w3c.dom.Document;

public class WssOutgoingOperations {

  /**
   * A single static handler, shared by every invocation, does both the parsing and the
   * serializing.
   */
  private static final SoapMessageHandler ENVELOPE_DOCUMENT_FACTORY = new SoapMessageHandler();

  /**
   * Its default partition is read as a store of X509Certificate values keyed by correlation id.
   */
  @Inject
  @Named("_muleObjectStoreManager")
  private ObjectStoreManager runtimeObjectStoreManager;

  /**
   * Applies WSS to a SOAP message
   *
   * @param config the configuration for the WSS
   * @param response the SOAP message to apply WSS to
   * @param version version of the SOAP specification
   * @param correlationInfo the correlation info
   * @return the SOAP message with WSS applied
   */
  @Throws(WssErrorTypeProvider.class)
  @MediaType(value = "application/xml", strict = false)
  @DisplayName("Apply WSS")
  public Result<InputStream, Void> apply(@Config WssOutgoingConfig config,
                                         @Content TypedValue<InputStream> response,
                                         @Optional(defaultValue = "SOAP_11") SoapVersion version,
                                         CorrelationInfo correlationInfo) {
    try {
      // The full RFC media-type string is used twice: to parse the input, and again as the output
      // media type.
      String contentType = response.getDataType().getMediaType().toRfcString();
      SOAPMessage soapMessage = ENVELOPE_DOCUMENT_FACTORY.create(response.getValue(), contentType, version);
      // The owner document of the SOAP part's root element is the live DOM, so the header edits
      // made by WSS4J show up when soapMessage is serialized.
      Document envelope = soapMessage.getSOAPPart().getDocumentElement().getOwnerDocument();
      WSSecHeader securityHeader = new WSSecHeader(envelope);
      // The security header must exist before signing or encryption, since both add their elements
      // into it; mustUnderstand is set first, as the header takes it when it is inserted.
      securityHeader.setMustUnderstand(config.getMustUnderstand());
      securityHeader.insertSecurityHeader();
      applyConfigs(config, correlationInfo.getCorrelationId(), envelope, securityHeader);

      // Serialization runs only after all configs have applied, so the output includes the
      // finished header.
      InputStream result = ENVELOPE_DOCUMENT_FACTORY.serialize(soapMessage);

      return Result.<InputStream, Void>builder()
          .output(result)
          .mediaType(org.mule.runtime.api.metadata.MediaType.parse(contentType))
          .build();
    } catch (Exception e) {
      // Any exception is wrapped here, including a WssApplyException thrown by the cleanup step.
      throw new WssApplyException(e);
    }
  }

  /**
   * Signature runs before encryption, so when both are set, encryption works on an envelope that
   * is already signed.
   */
  private void applyConfigs(WssOutgoingConfig config, String correlationId, Document envelope, WSSecHeader securityHeader) {

    SignatureConfig signatureConfig = config.getSignatureConfig();
    EncryptionConfig encryptionConfig = config.getEncryptionConfig();

    if (signatureConfig != null) {
      signatureConfig.apply(correlationId, envelope, securityHeader);
    }

    if (encryptionConfig != null) {
      encryptionConfig.apply(correlationId, envelope, securityHeader);
    }

    // Reached only when both apply steps return normally, whichever of them were configured.
    removeSigningRequestCertificate(correlationId);
  }

  private void removeSigningRequestCertificate(String correlationId) {
    ObjectStore<X509Certificate> defaultPartition = runtimeObjectStoreManager.getDefaultPartition();
    try {
      // The contains check means remove is called only when a key is present. A correlation id
      // with no stored entry is simply skipped.
      if (defaultPartition.contains(correlationId)) {
        defaultPartition.remove(correlationId);
      }
    } catch (ObjectStoreException e) {
      // Store failures become the same exception type as other apply failures.
      throw new WssApplyException(e);
    }
  }
}
