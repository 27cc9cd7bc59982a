package org.mule.connectors.restconnect.commons.api.datasense.resolver.output;

import org.mule.connectors.restconnect.commons.internal.util.RestConnectUtils;
import org.mule.metadata.api.model.MetadataFormat;
import org.mule.metadata.api.model.MetadataType;

/**
 * The FromJsonOutputTypeResolver abstract class extends {@link SchemaOutputTypeResolver}
 * and specializes it to resolve a type in a connector's operation.
 */
public abstract class FromJsonOutputTypeResolver extends SchemaOutputTypeResolver {

  /**
   * The format handed to the JSON schema loader, so one JSON schema can describe output in other
   * formats.
   */
  protected abstract MetadataFormat getFormat();

  @Override
  protected MetadataType loadSchema(String schema) {
    // getSchemaPath() is called again here, so it must return the same path the schema text came
    // from.
    return RestConnectUtils.loadJsonSchema(getSchemaPath(), schema, getFormat());
  }
}
