package org.mule.connectors.restconnect.commons.api.datasense.resolver.input;

import org.mule.connectors.restconnect.commons.internal.util.RestConnectUtils;
import org.mule.metadata.api.model.MetadataFormat;
import org.mule.metadata.api.model.MetadataType;

/**
 * This class represents a strategy for resolving the MetadataType from a JSON Schema inside the connector.
 */
public abstract class FromJsonInputMetadataResolver extends SchemaInputMetadataResolver
{

  /**
   * Format that the JSON schema loader applies to the type it builds.
   */
  protected abstract MetadataFormat getFormat();


  @Override
  protected MetadataType loadSchema(String schemaPath) {
    // The schema is looked up through the concrete subclass's class loader, so the path must be
    // visible to that loader.
    return RestConnectUtils.loadJsonSchema(getClass().getClassLoader(), schemaPath, getFormat());
  }

}
