package org.mule.connectors.internal.operations;

import org.mule.connectors.api.MetadataPublishAttributes;
import org.mule.connectors.internal.connection.MetadataConnection;
import org.mule.connectors.internal.resolvers.ListenerKeyResolver;
import org.mule.connectors.internal.resolvers.ListenerMetadataResolver;
import org.mule.runtime.api.connection.ConnectionProvider;
import org.mule.runtime.api.exception.MuleException;
import org.mule.runtime.extension.api.annotation.Alias;
import org.mule.runtime.extension.api.annotation.metadata.MetadataKeyId;
import org.mule.runtime.extension.api.annotation.metadata.MetadataScope;
import org.mule.runtime.extension.api.annotation.param.Connection;
import org.mule.runtime.extension.api.annotation.param.MediaType;
import org.mule.runtime.extension.api.annotation.param.Parameter;
import org.mule.runtime.extension.api.runtime.operation.Result;
import org.mule.runtime.extension.api.runtime.source.PollContext;
import org.mule.runtime.extension.api.runtime.source.PollingSource;
import org.mule.runtime.extension.api.runtime.source.SourceCallbackContext;

/**
 * Output type comes from ListenerMetadataResolver (an integer) and keys from ListenerKeyResolver;
 * both share "ListenerCategory", which keeps them in one metadata category.
 */
@MetadataScope(outputResolver = ListenerMetadataResolver.class, keysResolver = ListenerKeyResolver.class)
@MediaType(value = "text/plain", strict = false)
@Alias("listener")
public class MetadataListener extends PollingSource<Boolean, MetadataPublishAttributes> {

  /**
   * Metadata key for the source; the only key offered is "aListenerKey".
   */
  @Parameter
  @MetadataKeyId
  private String firstParam;

  @Connection
  private ConnectionProvider<MetadataConnection> connectionProvider;

  @Override
  protected void doStart() throws MuleException {
    // Add code to initialize resources.
  }

  @Override
  protected void doStop() {
    // Add code to dispose resources.
  }

  /**
   * Nothing is ever passed to pollContext here, so the source emits no results.
   */
  @Override
  public void poll(PollContext<Boolean, MetadataPublishAttributes> pollContext) {
    // Add code to implement the source polling to look for new content in the system and generate the results for
    // Mule to process.
  }

  @Override
  public void onRejectedItem(Result<Boolean, MetadataPublishAttributes> result, SourceCallbackContext callbackContext)
  {
    // Add code to be executed if the pollContext.accept method rejects this result.
  }
}
