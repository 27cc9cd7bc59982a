package org.mule.connectors.restconnect.commons.api.datasense.resolver.output;

import org.mule.connectors.restconnect.commons.internal.util.RestConnectUtils;
import org.mule.metadata.api.model.MetadataFormat;
import org.mule.metadata.api.model.MetadataType;

/**
 * The PagingJsonTypeResolver class extends {@link PagingTypeResolver} and determines the array of types
 * from a JSON schema specified by extending classes and specializes the abstract class PagingTypeResolver.
 */
public abstract class PagingJsonTypeResolver extends PagingTypeResolver {

  @Override
  protected MetadataType loadSchema(String schema) {
    // The loaded type becomes the array element in PagingTypeResolver. The format is fixed to
    // JSON, with no getFormat hook.
    return RestConnectUtils.loadJsonSchema(getSchemaPath(), schema, MetadataFormat.JSON);
  }
}
