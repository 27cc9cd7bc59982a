package org.mule.connectors.restconnect.commons.api.datasense.resolver.input;

import org.mule.metadata.api.model.MetadataType;
import org.mule.runtime.api.metadata.MetadataContext;
import org.mule.runtime.api.metadata.resolving.InputTypeResolver;

/**
 * This class represents a strategy for resolving the MetadataType from a Schema inside the connector.
 */
public abstract class SchemaInputMetadataResolver implements InputTypeResolver<Object>
{

  @Override
  public String getResolverName() {
    return getClass().getName();
  }


  /**
   * Path of the schema resource, given to loadSchema unchanged.
   */
  protected abstract String getSchemaPath();

  protected abstract MetadataType loadSchema(String schemaPath);


  /**
   * The key is ignored. Every call loads the schema again from the same path, with nothing cached
   * between calls.
   */
  @Override
  public MetadataType getInputMetadata(MetadataContext metadataContext, Object keyLess) {
    return loadSchema(getSchemaPath());
  }
}
