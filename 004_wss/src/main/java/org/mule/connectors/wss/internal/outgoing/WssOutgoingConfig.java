/*
 * Holds the settings for outgoing WS-Security: an optional signature block, an optional encryption
 * block and a mustUnderstand flag, which the registered outgoing operations read through the
 * getters. Neither block can be given as an expression, and neither can be set by reference.
 * Initialisation fails unless at least one of the two blocks is present, so a config that passes
 * initialise always carries something to apply.
 */
package org.mule.connectors.wss.internal.outgoing;

import org.mule.connectors.wss.api.outgoing.EncryptionConfig;
import org.mule.connectors.wss.api.outgoing.SignatureConfig;
import org.mule.runtime.api.i18n.I18nMessageFactory;
import org.mule.runtime.api.lifecycle.Initialisable;
import org.mule.runtime.api.lifecycle.InitialisationException;
import org.mule.runtime.api.meta.ExpressionSupport;
import org.mule.runtime.extension.api.annotation.Configuration;
import org.mule.runtime.extension.api.annotation.Expression;
import org.mule.runtime.extension.api.annotation.Operations;
import org.mule.runtime.extension.api.annotation.dsl.xml.ParameterDsl;
import org.mule.runtime.extension.api.annotation.param.Optional;
import org.mule.runtime.extension.api.annotation.param.Parameter;
import org.mule.runtime.extension.api.annotation.param.display.DisplayName;

@Operations(WssOutgoingOperations.class)
@Configuration(name = "outgoing")
public class WssOutgoingConfig implements Initialisable {

  /**
   * Written inline in the config element. It stays null when omitted, and the operations then skip
   * signing.
   */
  @Parameter
  @Optional
  @Expression(ExpressionSupport.NOT_SUPPORTED)
  @ParameterDsl(allowReferences = false)
  @DisplayName("Signature Configuration")
  private SignatureConfig signatureConfig;

  /**
   * Also written inline. It stays null when omitted, and encryption is then skipped.
   */
  @Parameter
  @Optional
  @Expression(ExpressionSupport.NOT_SUPPORTED)
  @ParameterDsl(allowReferences = false)
  @DisplayName("Encryption Configuration")
  private EncryptionConfig encryptionConfig;

  /**
   * Passed unchanged to the security header before that header is inserted.
   */
  @Parameter
  @Optional
  @Expression(ExpressionSupport.NOT_SUPPORTED)
  @DisplayName("mustUnderstand attribute")
  private boolean mustUnderstand;

  @Override
  public void initialise() throws InitialisationException {
    // Only the case where both blocks are missing is rejected. One block alone, or both together,
    // passes.
    if (encryptionConfig == null && signatureConfig == null) {
      throw new InitialisationException(I18nMessageFactory.createStaticMessage("No WSS config was found in config, at least one is required"), this);
    }
  }

  public SignatureConfig getSignatureConfig() {
    return signatureConfig;
  }

  public boolean getMustUnderstand() {
    return mustUnderstand;
  }

  public EncryptionConfig getEncryptionConfig() {
    return encryptionConfig;
  }
}
