// Stand-in for the host's connection validation result.
package org.mule.runtime.api.connection;

public class ConnectionValidationResult {

  private final boolean valid;
  private final String message;

  private ConnectionValidationResult(boolean valid, String message) {
    this.valid = valid;
    this.message = message;
  }

  public static ConnectionValidationResult success() {
    return new ConnectionValidationResult(true, null);
  }

  /**
   * The exception argument is ignored in this stub, unlike the host's result, which keeps it.
   */
  public static ConnectionValidationResult failure(String message, Exception exception) {
    return new ConnectionValidationResult(false, message);
  }

  public boolean isValid() {
    return valid;
  }

  public String getMessage() {
    return message;
  }
}
