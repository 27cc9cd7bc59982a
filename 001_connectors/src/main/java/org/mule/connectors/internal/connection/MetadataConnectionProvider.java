package org.mule.connectors.internal.connection;

import org.mule.connectors.internal.providers.FailingParameterValueProvider;
import org.mule.connectors.internal.providers.StaticParameterValueProvider;
import org.mule.runtime.api.connection.CachedConnectionProvider;
import org.mule.runtime.api.connection.ConnectionException;
import org.mule.runtime.api.connection.ConnectionValidationResult;
import org.mule.runtime.extension.api.annotation.param.Optional;
import org.mule.runtime.extension.api.annotation.param.Parameter;
import org.mule.runtime.extension.api.annotation.values.OfValues;

/**
 * This class (as it's name implies) provides connection instances and the functionality to disconnect and validate those
 * connections.
 */
public class MetadataConnectionProvider implements CachedConnectionProvider<MetadataConnection> {

  /**
   * Suggested values come from the static provider, but validate and SingleLevelKeyResolver both
   * require it to parse as an integer, so ADMIN and the other suggestions fail those checks.
   */
  @Parameter
  @OfValues(StaticParameterValueProvider.class)
  private String clientId;


  /**
   * Wired to the failing value provider, so asking for its values always ends in a
   * ValueResolvingException.
   */
  @Parameter
  @Optional
  @OfValues(FailingParameterValueProvider.class)
  private String otherId;

  /**
   * Create and return a new connection.
   *
   * @return a new connection to a Metadata device.
   */
  @Override
  public MetadataConnection connect() throws ConnectionException {
    // Cached provider: the same instance is reused until disconnect, so clientId is read once per
    // connection, not per use.
    return new MetadataConnection(clientId);
  }

  /**
   * Disconnects from the Metadata's device. All the resources that are held by the connection
   * should be released at this point. It's the container who decides the moment
   * at which to invoke this method.
   *
   * @param connection the connection to release.
   */
  @Override
  public void disconnect(MetadataConnection connection) {
    // do nothing
  }

  /**
   * Validate the connectivity to the device.
   *
   * @param connection the connection to validate.
   * @return the result of the validation.
   */
  @Override
  public ConnectionValidationResult validate(MetadataConnection connection)
  {
    // Only the integer format is checked here; a value such as "-5" passes validation yet is later
    // rejected by SingleLevelKeyResolver, which needs it above zero.
    try {
      Integer.parseInt(connection.getClientId());
      return ConnectionValidationResult.success();
    } catch (NumberFormatException e) {
      return ConnectionValidationResult.failure("Client Id should be an integer", new IllegalArgumentException());
    }
  }

  public String getClientId() {
    return clientId;
  }
}
