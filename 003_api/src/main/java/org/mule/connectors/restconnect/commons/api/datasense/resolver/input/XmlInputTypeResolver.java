package org.mule.connectors.restconnect.commons.api.datasense.resolver.input;

import org.mule.connectors.restconnect.commons.internal.util.RestConnectUtils;
import org.mule.metadata.api.model.MetadataType;

/**
 * The XmlInputTypeResolver abstract class extends {@link SchemaInputTypeResolver} class and specializes it
 * to resolve an XML type in a connector's operation.
 */
public abstract class XmlInputTypeResolver extends SchemaInputTypeResolver {

  @Override
  protected MetadataType loadSchema(String schema) {
    // getSchemaPath() is called again, so it must match the path the text was read from;
    // getQName() supplies the name.
    return RestConnectUtils.loadXmlSchema(getSchemaPath(), schema, getQName());
  }

  protected abstract String getQName();
}
