// Stand-in for the host's correlation info, handed to an operation by the host.
package org.mule.runtime.extension.api.runtime.parameter;

public interface CorrelationInfo {

  String getCorrelationId();
}
