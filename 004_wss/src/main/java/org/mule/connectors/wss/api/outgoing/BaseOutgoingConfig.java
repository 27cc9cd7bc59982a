/*
 * Shared base for the outgoing WS-Security configurations, the signing and the encrypting one.
 * Their apply methods call createWSParts to pick which envelope elements to process, and getCrypto
 * to load the keystore that WSS4J reads keys from.
 */
package org.mule.connectors.wss.api.outgoing;

import static org.mule.runtime.api.meta.ExpressionSupport.NOT_SUPPORTED;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.wss4j.common.WSEncryptionPart;
import org.apache.wss4j.common.crypto.Crypto;
import org.apache.wss4j.common.crypto.Merlin;
import org.mule.connectors.wss.api.MessagePart;
import org.mule.connectors.wss.api.store.KeyStoreConfiguration;
import org.mule.connectors.wss.internal.error.WssException;
import org.mule.runtime.extension.api.annotation.Expression;
import org.mule.runtime.extension.api.annotation.param.Optional;
import org.mule.runtime.extension.api.annotation.param.Parameter;
import org.mule.runtime.extension.api.annotation.param.display.DisplayName;
import org.mule.runtime.extension.api.annotation.param.display.Summary;

abstract class BaseOutgoingConfig {

  /**
   * Null when no parts are configured; createWSParts treats that the same as an empty list.
   */
  @Parameter
  @Optional
  @DisplayName("Parts")
  @Expression(NOT_SUPPORTED)
  @Summary("Lists of parts to be encrypted. If any part is specified the SOAP Body will be encrypted.")
  private List<MessagePart> wssParts;

  /**
   * Maps each configured part to a WSEncryptionPart built from its local name, namespace and the
   * string form of its encode value. Returns a new list, empty when nothing is configured, so
   * callers can test isEmpty and leave the WSS4J builder's own part list untouched.
   */
  protected List<WSEncryptionPart> createWSParts() {
    if (wssParts == null) {
      return new ArrayList<>();
    }
    return wssParts.stream().map(p -> new WSEncryptionPart(p.getLocalname(), p.getNamespace(), p.getEncode().toString()))
        .collect(Collectors.toList());
  }

  /**
   * Builds a Merlin crypto from the keystore's properties, loading resources through this class's
   * class loader. Any failure is rethrown as WssException naming the keystore path.
   */
  protected Crypto getCrypto(KeyStoreConfiguration keyStoreConfiguration) {
    try {
      return new Merlin(keyStoreConfiguration.getWssProperties(), this.getClass().getClassLoader(), null);
    } catch (Exception e) {
      throw new WssException("Could not create crypto for keystore: " + keyStoreConfiguration.getPath(), e);
    }
  }
}
