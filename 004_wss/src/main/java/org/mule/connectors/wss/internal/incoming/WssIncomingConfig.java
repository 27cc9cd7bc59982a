/*
 * Holds the incoming WSS settings and, at initialisation, builds the WSS4J engine and request data
 * that the process operation reuses for each message. initialise first rejects a configuration
 * with no verification section. It then registers the SOAP WSS security provider with the
 * runtime's security manager if it is missing, and only then builds the engine. Before each
 * configured section sets up the shared config and request data, the engine's SAML, signature,
 * timestamp, username token and encrypted key processors are replaced by no-op ones.
 * processSecurity relies on the engine built there, which dispose clears.
 */
package org.mule.connectors.wss.internal.incoming;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.wss4j.common.ext.WSSecurityException;
import org.apache.wss4j.dom.WSConstants;
import org.apache.wss4j.dom.engine.WSSConfig;
import org.apache.wss4j.dom.engine.WSSecurityEngine;
import org.apache.wss4j.dom.handler.RequestData;
import org.apache.wss4j.dom.handler.WSHandlerResult;
import org.mule.connectors.wss.api.handler.CredentialsCallbackHandler;
import org.mule.connectors.wss.api.incoming.DecryptionConfig;
import org.mule.connectors.wss.api.incoming.VerifySignatureConfig;
import org.mule.connectors.wss.api.incoming.VerifyTimestampConfig;
import org.mule.connectors.wss.api.incoming.VerifyUsernameTokenConfig;
import org.mule.connectors.wss.internal.error.WssException;
import org.mule.connectors.wss.internal.error.WssSecurityException;
import org.mule.connectors.wss.internal.security.SoapWssSecurityProvider;
import org.mule.runtime.api.i18n.I18nMessageFactory;
import org.mule.runtime.api.lifecycle.Disposable;
import org.mule.runtime.api.lifecycle.Initialisable;
import org.mule.runtime.api.lifecycle.InitialisationException;
import org.mule.runtime.api.meta.ExpressionSupport;
import org.mule.runtime.core.api.security.SecurityProvider;
import org.mule.runtime.extension.api.annotation.Configuration;
import org.mule.runtime.extension.api.annotation.Expression;
import org.mule.runtime.extension.api.annotation.Operations;
import org.mule.runtime.extension.api.annotation.dsl.xml.ParameterDsl;
import org.mule.runtime.extension.api.annotation.param.Optional;
import org.mule.runtime.extension.api.annotation.param.Parameter;
import org.mule.runtime.extension.api.annotation.param.display.DisplayName;
import org.w3c.dom.Document;

@Operations(WssIncomingOperations.class)
@Configuration(name = "incoming")
public class WssIncomingConfig implements Initialisable, Disposable {

  /**
   * Runtime security manager, injected by name; initialise looks up the provider here and may add
   * it.
   */
  @Inject
  @Named("_muleSecurityManager")
  private org.mule.runtime.core.api.security.SecurityManager securityManager;

  @Parameter
  @Optional
  private String actor;

  /**
   * When true, the operation strips the security header for the configured actor after processing.
   */
  @Parameter
  @Optional
  @Expression(ExpressionSupport.NOT_SUPPORTED)
  private boolean extractSecurityHeader;

  @Parameter
  @Optional
  @Expression(ExpressionSupport.NOT_SUPPORTED)
  @ParameterDsl(allowReferences = false)
  @DisplayName("Username Token Configuration")
  private VerifyUsernameTokenConfig usernameConfig;

  @Parameter
  @Optional
  @Expression(ExpressionSupport.NOT_SUPPORTED)
  @ParameterDsl(allowReferences = false)
  @DisplayName("Verify Signature Configuration")
  private VerifySignatureConfig verifySignatureConfig;

  @Parameter
  @Optional
  @Expression(ExpressionSupport.NOT_SUPPORTED)
  @ParameterDsl(allowReferences = false)
  @DisplayName("Decryption Configuration")
  private DecryptionConfig decryptionConfig;

  @Parameter
  @Optional
  @Expression(ExpressionSupport.NOT_SUPPORTED)
  @ParameterDsl(allowReferences = false)
  @DisplayName("Timestamp Configuration")
  private VerifyTimestampConfig timestampConfig;

  /**
   * Built once by doSetUpEngine and shared by every processSecurity call; null before initialise
   * and after dispose.
   */
  private WSSecurityEngine engine;
  /**
   * Carries the callback handler, actor and WSS config into every processSecurity call.
   */
  private RequestData requestData;

  @Override
  public void initialise() throws InitialisationException {
    validateConfig();
    doSetUpSecurityProvider();
    doSetUpEngine();
  }

  private void doSetUpSecurityProvider() throws InitialisationException {
    // The provider is created at most once per security manager; later configs find it by ID and
    // skip creation.
    SecurityProvider provider = securityManager.getProvider(SoapWssSecurityProvider.ID);
    if (provider == null) {
      SoapWssSecurityProvider securityProvider = new SoapWssSecurityProvider();
      securityProvider.initialise();
      securityManager.addProvider(securityProvider);
    }
  }

  private void validateConfig() throws InitialisationException {
    // At least one of the four sections is required; for example, a config with only a timestamp
    // section passes.
    if (verifySignatureConfig == null && decryptionConfig == null && timestampConfig == null && usernameConfig == null) {
      throw new InitialisationException(
                                        I18nMessageFactory.createStaticMessage("No WSS config was found in config, at least one is required"),
                                        this);
    }
  }

  private void doSetUpEngine() throws InitialisationException {
    WSSecurityEngine engine = new WSSecurityEngine();
    // The engine's own config is changed in place, so the processor changes and section setups
    // apply to this engine.
    WSSConfig wssConfig = engine.getWssConfig();

    initConfig(wssConfig);

    RequestData data = new RequestData();
    data.setCallbackHandler(new CredentialsCallbackHandler());

    try {
      // Sections run in a fixed order (signature, decryption, timestamp, then username token),
      // each given the same config and request data.
      if (verifySignatureConfig != null) {
        verifySignatureConfig.setUp(wssConfig, data);
      }
      if (decryptionConfig != null) {
        decryptionConfig.setUp(wssConfig, data);
      }
      if (timestampConfig != null) {
        timestampConfig.setUp(wssConfig, data);
      }
      if (usernameConfig != null) {
        usernameConfig.setUp(wssConfig, data);
      }

      // Permits the RSA 1.5 key transport algorithm when encrypted keys are processed.
      data.setAllowRSA15KeyTransportAlgorithm(true);
      data.setActor(actor);
      data.setWssConfig(wssConfig);

      // Both fields are set only after every section has set up without error, so a failed setup
      // leaves them unset.
      requestData = data;
      this.engine = engine;

    } catch (WssException e) {
      // Section setup failures, reported as WssException, become initialisation failures of this
      // configuration.
      throw new InitialisationException(e, this);
    }
  }

  /**
   * Maps these token types to NullProcessor, whose handleToken returns an empty list, so by
   * default such elements produce no engine results.
   */
  private void initConfig(WSSConfig wssConfig) {
    wssConfig.setProcessor(WSConstants.SAML_TOKEN, NullProcessor.class);
    wssConfig.setProcessor(WSConstants.SAML2_TOKEN, NullProcessor.class);
    wssConfig.setProcessor(WSConstants.SIGNATURE, NullProcessor.class);
    wssConfig.setProcessor(WSConstants.TIMESTAMP, NullProcessor.class);
    wssConfig.setProcessor(WSConstants.USERNAME_TOKEN, NullProcessor.class);
    wssConfig.setProcessor(WSConstants.ENCRYPTED_KEY, NullProcessor.class);
  }

  public String getActor() {
    return actor;
  }

  public boolean extractSecurityHeader() {
    return extractSecurityHeader;
  }

  @Override
  public void dispose() {
    // Only the engine reference is cleared; requestData stays set.
    this.engine = null;
  }

  /**
   * Runs the shared engine over the whole envelope with the prepared request data; WSS4J failures
   * become SECURITY_PROCESSING errors whose message appends the original one.
   */
  public WSHandlerResult processSecurity(Document envelope) {
    try {
      return engine.processSecurityHeader(envelope, requestData);
    } catch (WSSecurityException e) {
      throw new WssSecurityException("Error processing security: " + e.getMessage(), e);
    }
  }
}
