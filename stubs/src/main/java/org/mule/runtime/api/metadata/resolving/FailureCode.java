// Stand-in for the host's metadata failure codes.
package org.mule.runtime.api.metadata.resolving;

public enum FailureCode {
  INVALID_METADATA_KEY, INVALID_CONFIGURATION, RESOURCE_UNAVAILABLE, UNKNOWN
}
