package org.mule.connectors.restconnect.commons.api.datasense.resolver.input;

import org.mule.connectors.restconnect.commons.internal.util.RestConnectUtils;
import org.mule.metadata.api.model.MetadataType;
import org.mule.runtime.api.metadata.MetadataContext;
import org.mule.runtime.api.metadata.resolving.InputTypeResolver;

/**
 * The SchemaInputTypeResolver abstract class implements {@link InputTypeResolver} interface and is the
 * base for all type resolvers based on schemas.
 * This is common for all the types resolved from schemas in operations.
 */
public abstract class SchemaInputTypeResolver implements InputTypeResolver<Object> {

  @Override
  public String getResolverName() {
    return getClass().getName();
  }

  /**
   * A classpath resource path, read through the concrete subclass's class loader, so the resource
   * must be visible to that loader.
   */
  protected abstract String getSchemaPath(); 

  protected abstract MetadataType loadSchema(String schema);

  @Override
  public MetadataType getInputMetadata(MetadataContext context, Object key) {
    // Reads and parses the schema on every call; context and key are ignored, so every key yields
    // the same type.
    return loadSchema(RestConnectUtils.readSchema(getClass().getClassLoader(), getSchemaPath()));
  }
}
