package org.mule.connectors.wss.api.constants;

import org.apache.wss4j.dom.WSConstants;

/**
 * Algorithms that encrypt the symmetric key; the text is the algorithm URI.
 */
public enum EncryptionKeyTransportAlgorithmConstants {

  KEYTRANSPORT_RSAOAEP(WSConstants.KEYTRANSPORT_RSAOAEP), KEYTRANSPORT_RSAOAEP_XENC11(WSConstants.KEYTRANSPORT_RSAOAEP_XENC11),
  KEYTRANSPORT_RSA15(WSConstants.KEYTRANSPORT_RSA15);

  private final String value;

  EncryptionKeyTransportAlgorithmConstants(String value) {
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
