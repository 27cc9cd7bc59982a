package org.mule.connectors.wss.api.constants;

import org.apache.wss4j.dom.WSConstants;

/**
 * How the encryption key is referenced; the number is the WSS4J key identifier type.
 */
public enum EncryptionKeyIdentifierConstants {

  ISSUER_SERIAL(WSConstants.ISSUER_SERIAL), BST_DIRECT_REFERENCE(WSConstants.BST_DIRECT_REFERENCE),
  X509_KEY_IDENTIFIER(WSConstants.X509_KEY_IDENTIFIER), SKI_KEY_IDENTIFIER(WSConstants.SKI_KEY_IDENTIFIER),
  THUMBPRINT_IDENTIFIER(WSConstants.THUMBPRINT_IDENTIFIER);

  private final int value;

  EncryptionKeyIdentifierConstants(int value) {
    this.value = value;
  }

  /**
   * The WSS4J key identifier number itself, not the ordinal, so reordering the constants changes
   * nothing.
   */
  public int getNumVal() {
    return value;
  }
}
