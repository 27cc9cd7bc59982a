/*
 * Wraps the client id that the connection provider hands over when connect creates a connection.
 */
package org.mule.connectors.internal.connection;

public class MetadataConnection {

  private String clientId;

  public MetadataConnection(String clientId){
    this.clientId = clientId;
  }

  public String getClientId() {
    return clientId;
  }
}
