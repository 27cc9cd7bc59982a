package org.mule.connectors.restconnect.commons.api.datasense.resolver.output;

import org.mule.connectors.restconnect.commons.internal.util.RestConnectUtils;
import org.mule.metadata.api.model.MetadataFormat;
import org.mule.metadata.api.model.MetadataType;

/**
 * This class represents a strategy for resolving the MetadataType from a JSON Schema inside the connector.
 */
public abstract class FromJsonOutputMetadataResolver extends SchemaOutputMetadataResolver
{

  /**
   * Format that the JSON schema loader applies to the output type it builds.
   */
  protected abstract MetadataFormat getFormat();


  @Override
  protected MetadataType loadSchema(String schemaPath) {
    // The schema is looked up through the concrete subclass's class loader, so the path must
    // resolve as a resource there.
    return RestConnectUtils.loadJsonSchema(getClass().getClassLoader(), schemaPath, getFormat());
  }
}
