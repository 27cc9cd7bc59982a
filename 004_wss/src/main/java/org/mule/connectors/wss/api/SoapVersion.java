package org.mule.connectors.wss.api;

import javax.xml.soap.SOAPConstants;

/**
 * The SOAP version of an envelope, with the SAAJ protocol that reads it.
 */
public enum SoapVersion {

  /**
   * Each version pairs its SAAJ protocol name with its own content type; the two versions' content
   * types differ.
   */
  SOAP_11(SOAPConstants.SOAP_1_1_PROTOCOL, SOAPConstants.SOAP_1_1_CONTENT_TYPE),
  SOAP_12(SOAPConstants.SOAP_1_2_PROTOCOL, SOAPConstants.SOAP_1_2_CONTENT_TYPE);

  private final String protocol;
  private final String contentType;

  SoapVersion(String protocol, String contentType) {
    this.protocol = protocol;
    this.contentType = contentType;
  }

  public String getProtocol() {
    return protocol;
  }

  public String getContentType() {
    return contentType;
  }
}
