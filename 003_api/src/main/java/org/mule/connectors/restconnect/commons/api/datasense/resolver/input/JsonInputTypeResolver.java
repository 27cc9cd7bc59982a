package org.mule.connectors.restconnect.commons.api.datasense.resolver.input;

import org.mule.metadata.api.model.MetadataFormat;

/**
 * The JsonInputTypeResolver abstract class extends {@link org.mule.connectors.restconnect.commons.api.datasense.resolver.input.FromJsonInputTypeResolver} class and specializes it
 * to resolve a JSON type in a connector's operation.
 */
public abstract class JsonInputTypeResolver extends FromJsonInputTypeResolver {

  @Override
  protected MetadataFormat getFormat() {
    // Fixes the format for the inherited JSON schema loading; subclasses only supply the schema
    // path.
    return MetadataFormat.JSON;
  }
}
