// Stand-in for the host's attributes type resolver contract.
package org.mule.runtime.api.metadata.resolving;

import org.mule.metadata.api.model.MetadataType;
import org.mule.runtime.api.connection.ConnectionException;
import org.mule.runtime.api.metadata.MetadataContext;
import org.mule.runtime.api.metadata.MetadataResolvingException;

public interface AttributesTypeResolver<T> extends NamedTypeResolver {

  MetadataType getAttributesType(MetadataContext context, T key) throws MetadataResolvingException, ConnectionException;
}
