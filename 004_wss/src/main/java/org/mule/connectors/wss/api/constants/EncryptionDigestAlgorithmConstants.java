package org.mule.connectors.wss.api.constants;

import org.apache.wss4j.dom.WSConstants;

/**
 * Digest algorithms of the key transport; the text is the algorithm URI.
 */
public enum EncryptionDigestAlgorithmConstants {

  SHA1(WSConstants.SHA1), SHA256(WSConstants.SHA256), SHA384(WSConstants.SHA384), SHA512(WSConstants.SHA512);

  private final String value;

  EncryptionDigestAlgorithmConstants(String value) {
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
