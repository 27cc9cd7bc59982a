package org.mule.connectors.restconnect.commons.api.datasense.resolver.input;

import org.mule.connectors.restconnect.commons.internal.util.RestConnectUtils;
import org.mule.metadata.api.model.MetadataFormat;
import org.mule.metadata.api.model.MetadataType;

/**
 * The FromJsonInputTypeResolver class extends {@link SchemaInputTypeResolver} and has common implementation
 * for resolve a datatype type from a JSON schema in a connector's operation.
 */
public abstract class FromJsonInputTypeResolver extends SchemaInputTypeResolver {

  /**
   * The format handed to the JSON schema loader, so one JSON schema can back types in other
   * formats.
   */
  protected abstract MetadataFormat getFormat();

  @Override
  protected MetadataType loadSchema(String schema) {
    // getSchemaPath() is called again here, so it must keep returning the path the schema text was
    // read from.
    return RestConnectUtils.loadJsonSchema(getSchemaPath(), schema, getFormat());
  }
}
