/*
 * Declares the error types that an operation annotated with this provider may raise; the Process
 * WSS operation uses it through its Throws annotation.
 */
package org.mule.connectors.wss.internal.error;

import com.google.common.collect.ImmutableSet;

import java.util.Set;

import org.mule.runtime.extension.api.annotation.error.ErrorTypeProvider;
import org.mule.runtime.extension.api.error.ErrorTypeDefinition;

public class WssErrorTypeProvider implements ErrorTypeProvider {

  @Override
  public Set<ErrorTypeDefinition> getErrorTypes() {
    // Returns all three WssError constants as one immutable set.
    return ImmutableSet.<ErrorTypeDefinition>of(WssError.MISSING_CERTIFICATE, WssError.SECURITY_PROCESSING,
                                                WssError.SECURITY_APPLYING);
  }
}
