package org.mule.connectors.restconnect.commons.api.datasense.resolver.output;

import org.mule.connectors.restconnect.commons.internal.util.RestConnectUtils;
import org.mule.metadata.api.model.MetadataType;

/**
 * The XmlOutputTypeResolver abstract class extends {@link SchemaOutputTypeResolver}
 * and specializes it to resolve an XML type from a schema in connector's operation.
 */
public abstract class XmlOutputTypeResolver extends SchemaOutputTypeResolver {

  @Override
  protected MetadataType loadSchema(String schema) {
    // getSchemaPath() is called again, so it must match the path the text was read from;
    // getQName() supplies the name.
    return RestConnectUtils.loadXmlSchema(getSchemaPath(), schema, getQName());
  }

  protected abstract String getQName();
}
