package org.mule.connectors.wss.internal.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.soap.MessageFactory;
import javax.xml.soap.MimeHeaders;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPMessage;

import org.mule.connectors.wss.api.SoapVersion;
import org.mule.connectors.wss.internal.error.WssException;

/**
 * Reads a SOAP envelope into a SAAJ message of the given version, and writes one back. It keeps
 * no state, so one instance serves concurrent calls.
 */
public class SoapMessageHandler {

  /**
   * The payload's own content type is kept when it is the version's; any other one, such as
   * application/xml, is read as the version's, with its charset.
   */
  public SOAPMessage create(InputStream envelope, String contentType, SoapVersion version) {
    try {
      MimeHeaders headers = new MimeHeaders();
      String type = version.getContentType();
      // Only the parameters after the first ';' are carried over, so "application/xml;
      // charset=UTF-8" becomes the version's type plus "; charset=UTF-8". A null or parameterless
      // type gives the bare version type.
      int parameters = contentType == null ? -1 : contentType.indexOf(';');
      if (parameters >= 0) {
        type += contentType.substring(parameters);
      }
      headers.addHeader("Content-Type", type);
      SOAPMessage message = MessageFactory.newInstance(version.getProtocol()).createMessage(headers, envelope);
      // Touching the envelope makes the message parse now, so malformed input is reported here as
      // a WssException rather than on later use.
      message.getSOAPPart().getEnvelope();
      return message;
    } catch (SOAPException | IOException e) {
      throw new WssException("Invalid " + version + " envelope: " + e.getMessage(), e);
    }
  }

  public InputStream serialize(SOAPMessage message) {
    try {
      // The whole message is buffered in memory before it is handed back as a stream.
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      message.writeTo(out);
      return new ByteArrayInputStream(out.toByteArray());
    } catch (SOAPException | IOException e) {
      throw new WssException("Could not write the envelope: " + e.getMessage(), e);
    }
  }
}
