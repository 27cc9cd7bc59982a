// Stand-in for the host's poll context, handed to a polling source by the host.
package org.mule.runtime.extension.api.runtime.source;

public interface PollContext<T, A> {
}
