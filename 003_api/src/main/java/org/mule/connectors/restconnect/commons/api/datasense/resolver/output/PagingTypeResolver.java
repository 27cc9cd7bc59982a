package org.mule.connectors.restconnect.commons.api.datasense.resolver.output;

import org.mule.connectors.restconnect.commons.internal.util.RestConnectUtils;
import org.mule.metadata.api.builder.BaseTypeBuilder;
import org.mule.metadata.api.model.MetadataFormat;
import org.mule.metadata.api.model.MetadataType;
import org.mule.runtime.api.metadata.resolving.OutputStaticTypeResolver;

/**
 * The PagingTypeResolver abstract class extends {@link OutputStaticTypeResolver} and determines the array of types
 * from a schema specified by the extending classes.
 */
public abstract class PagingTypeResolver extends OutputStaticTypeResolver {

  /**
   * A classpath resource read through the concrete subclass's class loader; it describes one array
   * element, not the array.
   */
  protected abstract String getSchemaPath();

  protected abstract MetadataType loadSchema(String schema);

  public MetadataType getStaticMetadata() {
    // The schema is read and parsed on every call, then wrapped as the item type of a JAVA array.
    return BaseTypeBuilder.create(MetadataFormat.JAVA)
        .arrayType()
        .of(loadSchema(RestConnectUtils.readSchema(getClass().getClassLoader(), getSchemaPath())))
        .build();
  }
}
