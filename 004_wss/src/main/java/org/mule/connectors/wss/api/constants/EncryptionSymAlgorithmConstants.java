package org.mule.connectors.wss.api.constants;

import org.apache.wss4j.dom.WSConstants;

/**
 * Symmetric algorithms that encrypt the parts; the text is the algorithm URI.
 */
public enum EncryptionSymAlgorithmConstants {

  AES_128(WSConstants.AES_128), AES_192(WSConstants.AES_192), AES_256(WSConstants.AES_256),
  AES_128_GCM(WSConstants.AES_128_GCM), AES_256_GCM(WSConstants.AES_256_GCM), TRIPLE_DES(WSConstants.TRIPLE_DES);

  private final String value;

  EncryptionSymAlgorithmConstants(String value) {
    this.value = value;
  }

  /**
   * Returns the URI, so string conversion gives it instead of the constant name.
   */
  @Override
  public String toString() {
    return value;
  }
}
