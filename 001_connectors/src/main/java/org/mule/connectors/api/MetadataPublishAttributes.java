/*
 * Holds a client id and a destination, set once by the constructor and read back through getters,
 * with no setters.
 */
package org.mule.connectors.api;

public class MetadataPublishAttributes {

  private String clientId;
  private String destination;

  public MetadataPublishAttributes(String clientId, String destination) {
    this.clientId = clientId;
    this.destination = destination;
  }

  public String getClientId() {
    return clientId;
  }

  public String getDestination() {
    return destination;
  }
}
