/*
 * Prepares WSS4J request data to decrypt incoming messages with a private key from the configured
 * key store. setUp passes the key alias and key password to the request's credentials callback
 * handler. It then builds a Merlin crypto from the key store properties as the decryption crypto
 * and registers the encrypted-key processor. WSS4J errors become WssException, and I/O errors
 * while loading the store become MissingCertificateException.
 */
package org.mule.connectors.wss.api.incoming;

import java.io.IOException;

import org.apache.wss4j.common.crypto.Merlin;
import org.apache.wss4j.common.ext.WSSecurityException;
import org.apache.wss4j.dom.WSConstants;
import org.apache.wss4j.dom.engine.WSSConfig;
import org.apache.wss4j.dom.handler.RequestData;
import org.apache.wss4j.dom.processor.EncryptedKeyProcessor;
import org.mule.connectors.wss.api.CredentialsConfig;
import org.mule.connectors.wss.api.handler.CredentialsCallbackHandler;
import org.mule.connectors.wss.api.store.KeyStoreConfiguration;
import org.mule.connectors.wss.internal.error.MissingCertificateException;
import org.mule.connectors.wss.internal.error.WssException;
import org.mule.runtime.api.meta.ExpressionSupport;
import org.mule.runtime.extension.api.annotation.Alias;
import org.mule.runtime.extension.api.annotation.Expression;
import org.mule.runtime.extension.api.annotation.param.Parameter;
import org.mule.runtime.extension.api.annotation.param.display.DisplayName;

/**
 * Decrypt incoming messages.
 *
 */
public class DecryptionConfig implements IncomingWss {

  /**
   * The KeyStore to decrypt messages.
   */
  @Parameter
  @DisplayName("KeyStore Configuration")
  @Expression(ExpressionSupport.NOT_SUPPORTED)
  @Alias("keystore-config")
  private KeyStoreConfiguration keyStore;

  @Override
  public void setUp(WSSConfig wssConfig, RequestData data) throws WssException {
    try {

      CredentialsCallbackHandler cch = (CredentialsCallbackHandler) data.getCallbackHandler();
      // The alias goes in the username slot and the key password in the password slot, reusing
      // CredentialsConfig as a plain pair. The handler must be a CredentialsCallbackHandler, or
      // the cast above throws.
      cch.setDecryptionConfigCredentials(new CredentialsConfig(keyStore.getAlias(), keyStore.getKeyPassword()));
      // Merlin loads the key store from the properties returned by getWssProperties, resolving
      // resources through this class's class loader. A load failure surfaces as IOException and is
      // mapped below.
      data.setDecCrypto(new Merlin(keyStore.getWssProperties(), this.getClass().getClassLoader(), null));
      wssConfig.setProcessor(WSConstants.ENCRYPTED_KEY, EncryptedKeyProcessor.class);

    } catch (WSSecurityException e) {
      throw new WssException("Error setting decrypt configuration: " + e.getMessage(), e);
    } catch (IOException e) {
      throw new MissingCertificateException("Unable to get certificate from Key Store.", e);
    }
  }
}
