/*
 * Provides the Process WSS operation, which checks the WS-Security header of an incoming SOAP
 * message against an incoming configuration and returns the message re-serialized. It first marks
 * the caller's authentication for must-understand handling. Next it parses the stream into a SOAP
 * message and looks up the security header for the configured actor. Only when that header exists
 * does it run the config's engine and keep the signer's certificate in the runtime object store
 * under the event's correlation ID. It may then strip the header before serializing the envelope
 * with the original content type.
 */
package org.mule.connectors.wss.internal.incoming;

import java.io.InputStream;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;
import javax.xml.soap.SOAPMessage;

import org.apache.wss4j.common.ext.WSSecurityException;
import org.apache.wss4j.dom.WSConstants;
import org.apache.wss4j.dom.engine.WSSecurityEngineResult;
import org.apache.wss4j.dom.handler.WSHandlerResult;
import org.apache.wss4j.dom.message.WSSecHeader;
import org.apache.wss4j.dom.util.WSSecurityUtil;
import org.mule.connectors.wss.api.SoapVersion;
import org.mule.connectors.wss.api.auth.MustUnderstandAuthentication;
import org.mule.connectors.wss.internal.error.WssErrorTypeProvider;
import org.mule.connectors.wss.internal.error.WssException;
import org.mule.connectors.wss.internal.error.WssSecurityException;
import org.mule.connectors.wss.internal.util.SoapMessageHandler;
import org.mule.runtime.api.metadata.TypedValue;
import org.mule.runtime.api.security.Authentication;
import org.mule.runtime.api.security.SecurityProviderNotFoundException;
import org.mule.runtime.api.security.UnknownAuthenticationTypeException;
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
import org.mule.runtime.extension.api.security.AuthenticationHandler;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class WssIncomingOperations {

  private static final Logger LOGGER = LoggerFactory.getLogger(WssIncomingOperations.class);

  /**
   * One static handler both parses input streams into SOAP messages and serializes them back.
   */
  private static final SoapMessageHandler ENVELOPE_DOCUMENT_FACTORY = new SoapMessageHandler();

  @Inject
  @Named("_muleObjectStoreManager")
  private ObjectStoreManager runtimeObjectStoreManager;

  @Throws(WssErrorTypeProvider.class)
  @MediaType(value = "application/xml", strict = false)
  @DisplayName("Process WSS")
  public Result<InputStream, Void> process(
                                           @Config WssIncomingConfig config,
                                           @Content TypedValue<InputStream> request,
                                           @Optional(
                                               defaultValue = "SOAP_11") SoapVersion version,
                                           CorrelationInfo correlationInfo,
                                           AuthenticationHandler handler) {

    try {
      setMustUnderstand(handler);

      // The request's media type, as an RFC string, guides parsing and is reused as the output
      // media type, so the result keeps the input's content type.
      String contentType = request.getDataType().getMediaType().toRfcString();
      SOAPMessage soapMessage =
          ENVELOPE_DOCUMENT_FACTORY.create(request.getValue(), contentType, version);
      Document envelope = soapMessage.getSOAPPart().getDocumentElement().getOwnerDocument();

      // Looks only for a header matching the configured actor; the false argument tells WSS4J not
      // to create one when none exists.
      Element header =
          WSSecurityUtil.findWsseSecurityHeaderBlock(envelope, envelope.getDocumentElement(), config.getActor(), false);

      // A message without a matching header passes through unverified and stores no certificate.
      if (header != null) {
        WSHandlerResult result = config.processSecurity(envelope);
        // Keyed by correlation ID so that later processing with the same ID can look up the
        // signer's certificate.
        saveSigningCert(correlationInfo.getCorrelationId(), result);
      }

      if (config.extractSecurityHeader()) {
        // Removal uses a fresh header wrapper for the same actor and runs whether or not a header
        // was found above.
        new WSSecHeader(config.getActor(), envelope).removeSecurityHeader();
      }

      return Result.<InputStream, Void>builder().output(ENVELOPE_DOCUMENT_FACTORY.serialize(soapMessage))
          .mediaType(org.mule.runtime.api.metadata.MediaType.parse(contentType)).build();

    } catch (WSSecurityException wsse) {
      // WSS4J exceptions raised while reading or removing the header become SECURITY_PROCESSING
      // errors; failures inside processSecurity arrive already wrapped by the config.
      throw new WssSecurityException("Error trying to process message security", wsse);
    }

  }

  /**
   * Scans the engine results in order and stores the certificate of the first signature result
   * only, then stops; with no signature result nothing is stored.
   */
  private void saveSigningCert(String correlationId, WSHandlerResult result) {
    List<WSSecurityEngineResult> wsSecEngineResults = result.getResults();
    ObjectStore<Certificate> defaultPartition = runtimeObjectStoreManager.getDefaultPartition();
    for (WSSecurityEngineResult wser : wsSecEngineResults) {

      // Results without an action tag are skipped; the null check comes first because comparing
      // with an int unboxes the Integer.
      Integer wserAction = (Integer) wser.get(WSSecurityEngineResult.TAG_ACTION);
      if (wserAction != null && wserAction == WSConstants.SIGN) {
        final Certificate cert = (X509Certificate) wser.get(WSSecurityEngineResult.TAG_X509_CERTIFICATE);
        try {
          defaultPartition.store(correlationId, cert);
        } catch (ObjectStoreException e) {
          // A store failure is only logged, so the operation still succeeds without the saved
          // certificate.
          LOGGER.warn("Unable to store signing certificate for future encryption");
        }
        return;
      }
    }
  }

  /**
   * A null handler does nothing; otherwise the current authentication gains the must-understand
   * properties, or a new must-understand authentication is set.
   */
  private void setMustUnderstand(AuthenticationHandler handler) {
    if (handler == null) {
      return;
    }
    java.util.Optional<Authentication> authenticationOption = handler.getAuthentication();
    if (authenticationOption.isPresent()) {
      Authentication authentication = authenticationOption.get();
      // Existing properties are copied first, so same-named keys from MustUnderstandAuthentication
      // override them.
      final Map<String, Object> newProps = new HashMap<>(authentication.getProperties());
      newProps.putAll(new MustUnderstandAuthentication().getProperties());
      authentication.setProperties(newProps);
    } else {

      try {
        // Security errors from setting the authentication are rethrown as an unchecked
        // WssException, which carries no module error type.
        handler.setAuthentication(new MustUnderstandAuthentication());
      } catch (SecurityProviderNotFoundException | org.mule.runtime.api.security.SecurityException
          | UnknownAuthenticationTypeException e) {
        throw new WssException("Cannot set Must Understand Authentication", e);
      }
    }
  }
}
