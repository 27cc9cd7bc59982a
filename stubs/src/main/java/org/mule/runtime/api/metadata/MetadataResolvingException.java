// Stand-in for the host's metadata resolving failure, carrying a failure code.
package org.mule.runtime.api.metadata;

import org.mule.runtime.api.exception.MuleException;
import org.mule.runtime.api.metadata.resolving.FailureCode;

public class MetadataResolvingException extends MuleException {

  private final FailureCode failure;

  public MetadataResolvingException(String message, FailureCode failure) {
    super(message);
    this.failure = failure;
  }

  public FailureCode getFailure() {
    return failure;
  }
}
