// Stand-in for the host's TLS context factory contract.
package org.mule.runtime.api.tls;

public interface TlsContextFactory {
}
