// Stand-in for the host's metadata format: the formats a type can be declared in.
package org.mule.metadata.api.model;

public enum MetadataFormat {
  JAVA, JSON, XML, CSV
}
