/*
 * Maps each RSA signature choice to its algorithm URI, which toString returns in place of the
 * constant name.
 */
package org.mule.connectors.wss.api.constants;

import org.apache.wss4j.dom.WSConstants;

/**
 * Signature algorithms; the text is the algorithm URI.
 */
public enum SignatureAlgorithmConstants {

  /**
   * Only the SHA-1 entry comes from WSConstants; the other three URIs are written out here.
   */
  RSAwithSHA1(WSConstants.RSA_SHA1), RSAwithSHA256("http://www.w3.org/2001/04/xmldsig-more#rsa-sha256"),
  RSAwithSHA384("http://www.w3.org/2001/04/xmldsig-more#rsa-sha384"),
  RSAwithSHA512("http://www.w3.org/2001/04/xmldsig-more#rsa-sha512");

  private final String value;

  SignatureAlgorithmConstants(String value) {
    this.value = value;
  }

  @Override
  public String toString() {
    return value;
  }
}
