// Stand-in for the connector generator's connector types.
package org.mule.connectivity.restconnect.api;

public enum ConnectorType {
  SmartConnector
}
