/*
 * Offers the single-level keys aNumber and aString, but only when the connection's client id
 * parses as a positive integer, so listing keys depends on the connection provider's configured
 * clientId.
 */
package org.mule.connectors.internal.resolvers;

import java.util.HashSet;
import java.util.Set;

import org.mule.connectors.internal.connection.MetadataConnection;
import org.mule.runtime.api.connection.ConnectionException;
import org.mule.runtime.api.metadata.MetadataContext;
import org.mule.runtime.api.metadata.MetadataKey;
import org.mule.runtime.api.metadata.MetadataKeyBuilder;
import org.mule.runtime.api.metadata.MetadataResolvingException;
import org.mule.runtime.api.metadata.resolving.FailureCode;
import org.mule.runtime.api.metadata.resolving.TypeKeysResolver;

public class SingleLevelKeyResolver implements TypeKeysResolver {

  @Override
  public Set<MetadataKey> getKeys(MetadataContext metadataContext) throws ConnectionException, MetadataResolvingException
  {
    MetadataConnection metadataConnection = getConnection(metadataContext);
    // For example, clientId 7 yields both keys, 0 or -3 throws INVALID_CONFIGURATION, and a
    // non-numeric id throws NumberFormatException from Integer.valueOf, which is not caught here.
    if (Integer.valueOf(metadataConnection.getClientId()) > 0) {
      Set<MetadataKey> metadataKeys = new HashSet<>();
      metadataKeys.add(MetadataKeyBuilder.newKey("aNumber").withDisplayName("A Number").build());
      metadataKeys.add(MetadataKeyBuilder.newKey("aString").withDisplayName("A String").build());
      return metadataKeys;
    }
    throw new MetadataResolvingException("Client Id must be a positive number", FailureCode.INVALID_CONFIGURATION);
  }

  /**
   * The context's connection is cast to MetadataConnection; when there is no connection, an
   * IllegalStateException is thrown rather than a ConnectionException.
   */
  private MetadataConnection getConnection(MetadataContext metadataContext) throws ConnectionException {
    return metadataContext.getConnection()
                          .map(connection -> (MetadataConnection)connection)
                          .orElseThrow(() -> new IllegalStateException("Missing connection"));
  }

  @Override
  public String getCategoryName() {
    return "SingleLevelCategory";
  }
}
