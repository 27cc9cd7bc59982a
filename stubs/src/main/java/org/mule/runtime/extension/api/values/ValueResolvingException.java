// Stand-in for the host's value resolving failure, carrying a failure code.
package org.mule.runtime.extension.api.values;

import org.mule.runtime.api.exception.MuleException;

public class ValueResolvingException extends MuleException {

  private final String failureCode;

  public ValueResolvingException(String message, String failureCode) {
    super(message);
    this.failureCode = failureCode;
  }

  public String getFailureCode() {
    return failureCode;
  }
}
