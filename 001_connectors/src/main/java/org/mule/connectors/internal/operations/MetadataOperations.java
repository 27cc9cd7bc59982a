/*
 * Groups the extension's operations, each wiring a different metadata mechanism. These are
 * key-driven output and attribute types, single-level and multi-level metadata keys that feed
 * input type resolvers, and static or failing value providers for parameter suggestions. The
 * runtime resolves keys and types through the referenced resolver classes, not through the method
 * bodies.
 */
package org.mule.connectors.internal.operations;

import org.mule.connectors.internal.connection.MetadataConnection;
import org.mule.connectors.internal.operations.model.ActionIdentifier;
import org.mule.connectors.internal.providers.FailingParameterValueProvider;
import org.mule.connectors.internal.providers.StaticParameterValueProvider;
import org.mule.connectors.internal.resolvers.MultiKeyInputTypeResolver;
import org.mule.connectors.internal.resolvers.MultiLevelKeyResolver;
import org.mule.connectors.internal.resolvers.PersonOutputResolver;
import org.mule.connectors.internal.resolvers.SingleKeyInputTypeResolver;
import org.mule.connectors.internal.resolvers.SingleLevelKeyResolver;
import org.mule.runtime.extension.api.annotation.metadata.MetadataKeyId;
import org.mule.runtime.extension.api.annotation.metadata.OutputResolver;
import org.mule.runtime.extension.api.annotation.metadata.TypeResolver;
import org.mule.runtime.extension.api.annotation.param.Connection;
import org.mule.runtime.extension.api.annotation.param.MediaType;
import org.mule.runtime.extension.api.annotation.param.ParameterGroup;
import org.mule.runtime.extension.api.annotation.values.OfValues;
import org.mule.runtime.extension.api.runtime.operation.Result;

/**
 * This class is a container for operations, every public method in this class will be taken as an extension operation.
 */
public class MetadataOperations {

  /**
   * Operation whose output and attributes types are resolved from the metadata key.
   */
  @MediaType(MediaType.ANY)
  @OutputResolver(output = PersonOutputResolver.class, attributes = PersonOutputResolver.class)
  public Result<String, Object> getUser(@Connection MetadataConnection connection, @MetadataKeyId String id)
  {
    return null;
  }

  /**
   * The firstParam key is chosen from SingleLevelKeyResolver's keys (aNumber, aString), and
   * SingleKeyInputTypeResolver then types secondParam from it; for example, aNumber makes
   * secondParam a number.
   */
  @MediaType(MediaType.ANY)
  public Result<String, Object> singleLevelKeys(@Connection MetadataConnection connection,
                                                @MetadataKeyId(SingleLevelKeyResolver.class) String firstParam,
                                                @TypeResolver(SingleKeyInputTypeResolver.class) Object secondParam)
  {
    return null;
  }


  /**
   * The Action parameter group forms a multi-level key whose first level, the service, comes from
   * MultiLevelKeyResolver and decides secondParam's type through MultiKeyInputTypeResolver; for
   * example, service aString gives a string.
   */
  @MediaType(MediaType.ANY)
  public Result<String, Object> multiLevelKeys(@ParameterGroup(name = "Action") @MetadataKeyId(MultiLevelKeyResolver.class) ActionIdentifier identifier,
                                              @TypeResolver(MultiKeyInputTypeResolver.class) Object secondParam)
  {
    return null;
  }


  /**
   * aParam is offered the fixed values ADMIN, READER and WRITER.
   */
  @MediaType(MediaType.ANY)
  public Result<String, Object> valueProvider(@OfValues(StaticParameterValueProvider.class) String aParam)
  {
    return null;
  }

  /**
   * Resolving suggestions for aParam always ends in a ValueResolvingException, because its
   * provider throws on every call.
   */
  @MediaType(MediaType.ANY)
  public Result<String, Object> failingValueProvider(@OfValues(FailingParameterValueProvider.class) String aParam)
  {
    return null;
  }
}
