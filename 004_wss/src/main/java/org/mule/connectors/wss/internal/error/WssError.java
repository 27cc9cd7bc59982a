/*
 * Names the three error types that this module's exceptions report to the runtime.
 */
package org.mule.connectors.wss.internal.error;

import org.mule.runtime.extension.api.error.ErrorTypeDefinition;

public enum WssError implements ErrorTypeDefinition<WssError> {

  MISSING_CERTIFICATE, SECURITY_PROCESSING, SECURITY_APPLYING,


}
