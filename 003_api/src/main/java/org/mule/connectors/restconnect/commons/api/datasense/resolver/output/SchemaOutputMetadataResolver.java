package org.mule.connectors.restconnect.commons.api.datasense.resolver.output;

import org.mule.metadata.api.model.MetadataType;
import org.mule.runtime.api.metadata.MetadataContext;
import org.mule.runtime.api.metadata.resolving.OutputTypeResolver;

/**
 * This class represents a strategy for resolving the MetadataType from a Schema inside the connector.
 */
public abstract class SchemaOutputMetadataResolver implements OutputTypeResolver<Object>
{

  protected abstract String getSchemaPath();

  protected abstract MetadataType loadSchema(String schemaPath);


  @Override
  public MetadataType getOutputType(MetadataContext metadataContext, Object keyLess) {
    // The key is ignored; every call loads the schema again from the path the subclass supplies.
    return loadSchema(getSchemaPath());
  }

}
