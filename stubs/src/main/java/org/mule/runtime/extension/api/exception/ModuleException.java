// Stand-in for the host's module exception: a failure with the extension's error type.
package org.mule.runtime.extension.api.exception;

import org.mule.runtime.extension.api.error.ErrorTypeDefinition;

public class ModuleException extends RuntimeException {

  private final ErrorTypeDefinition<?> type;

  public ModuleException(String message, ErrorTypeDefinition<?> type, Throwable cause) {
    super(message, cause);
    this.type = type;
  }

  public ModuleException(String message, ErrorTypeDefinition<?> type) {
    super(message);
    this.type = type;
  }

  public <T extends Enum<T>> ModuleException(ErrorTypeDefinition<T> type, Throwable cause) {
    super(cause);
    this.type = type;
  }

  public ErrorTypeDefinition<?> getType() {
    return type;
  }
}
