/*
 * Describes paged output as a Java array whose element type comes from a schema; subclasses give
 * the schema path and the loader, as PagingJsonMetadataResolver does for JSON.
 */
package org.mule.connectors.restconnect.commons.api.datasense.resolver.output;

import org.mule.metadata.api.builder.BaseTypeBuilder;
import org.mule.metadata.api.model.MetadataFormat;
import org.mule.metadata.api.model.MetadataType;
import org.mule.runtime.api.metadata.resolving.OutputStaticTypeResolver;

public abstract class PagingMetadataResolver extends OutputStaticTypeResolver
{

  protected abstract String getSchemaPath();

  protected abstract MetadataType loadSchema(String schemaPath);

  @Override
  public MetadataType getStaticMetadata() {
    // Calls getSchemaPath then loadSchema on every request and wraps the loaded type as the
    // array's item type, so each item matches the schema.
    return BaseTypeBuilder.create(MetadataFormat.JAVA).arrayType().of(loadSchema(getSchemaPath())).build();
  }

}
