// Stand-in for the host's metadata context, handed to resolvers by the host.
package org.mule.runtime.api.metadata;

import java.util.Optional;

import org.mule.metadata.api.ClassTypeLoader;
import org.mule.metadata.api.builder.BaseTypeBuilder;
import org.mule.runtime.api.connection.ConnectionException;

public interface MetadataContext {

  <C> Optional<C> getConnection() throws ConnectionException;

  BaseTypeBuilder getTypeBuilder();

  ClassTypeLoader getTypeLoader();
}
