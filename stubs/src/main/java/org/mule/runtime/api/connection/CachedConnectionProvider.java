// Stand-in for the host's cached connection provider contract: the host reuses one connection.
package org.mule.runtime.api.connection;

public interface CachedConnectionProvider<C> extends ConnectionProvider<C> {
}
