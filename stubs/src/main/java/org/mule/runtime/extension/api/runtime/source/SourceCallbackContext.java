// Stand-in for the host's source callback context.
package org.mule.runtime.extension.api.runtime.source;

public interface SourceCallbackContext {
}
