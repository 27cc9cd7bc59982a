package org.mule.connectors.restconnect.commons.api.datasense.resolver.output;

import org.mule.metadata.api.model.MetadataFormat;

/**
 * This abstract class extends {@link org.mule.connectors.restconnect.commons.api.datasense.resolver.output.FromJsonOutputTypeResolver}
 * and specializes it for the JSON format.
 */
public abstract class JsonOutputTypeResolver extends FromJsonOutputTypeResolver {

  @Override
  protected MetadataFormat getFormat() {
    // Pins the format that the parent passes to the JSON schema loader.
    return MetadataFormat.JSON;
  }
}
