package org.mule.connectors.restconnect.commons.api.datasense.resolver.output;

import org.mule.connectors.restconnect.commons.internal.util.RestConnectUtils;
import org.mule.metadata.api.model.MetadataType;
import org.mule.runtime.api.metadata.MetadataContext;
import org.mule.runtime.api.metadata.resolving.OutputTypeResolver;

/**
 * The SchemaOutputTypeResolver abstract class implements {@link OutputTypeResolver} 
 * and is the base for all type resolvers based on schemas in a connector's operation.
 */
public abstract class SchemaOutputTypeResolver implements OutputTypeResolver<Object> {

  /**
   * Resolved through the concrete subclass's class loader, so the resource must be visible to it.
   */
  protected abstract String getSchemaPath();

  protected abstract MetadataType loadSchema(String schema);

  @Override
  public MetadataType getOutputType(MetadataContext context, Object key) {
    // Context and key are ignored and the schema is reread on each call, so all keys share one
    // type.
    return loadSchema(RestConnectUtils.readSchema(getClass().getClassLoader(), getSchemaPath()));
  }
}
