/*
 * Maps each canonicalization choice to its algorithm URI, which toString returns in place of the
 * constant name.
 */
package org.mule.connectors.wss.api.constants;

import org.apache.wss4j.dom.WSConstants;

/**
 * Canonicalization algorithms of the signature; the text is the algorithm URI.
 */
public enum SignatureC14nAlgorithmConstants {

  /**
   * The two exclusive forms come from WSConstants; the inclusive 1.0 and 1.1 URIs are written out
   * here.
   */
  ExclusiveXMLCanonicalization_1_0(WSConstants.C14N_EXCL_OMIT_COMMENTS),
  ExclusiveXMLCanonicalizationWithComments_1_0(WSConstants.C14N_EXCL_WITH_COMMENTS),
  CanonicalXML_1_0("http://www.w3.org/TR/2001/REC-xml-c14n-20010315"),
  CanonicalXML_1_1("http://www.w3.org/2006/12/xml-c14n11");

  private final String value;

  SignatureC14nAlgorithmConstants(String value) {
    this.value = value;
  }

  @Override
  public String toString() {
    return value;
  }
}
