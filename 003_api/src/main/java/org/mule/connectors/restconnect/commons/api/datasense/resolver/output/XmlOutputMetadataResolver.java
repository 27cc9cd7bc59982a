package org.mule.connectors.restconnect.commons.api.datasense.resolver.output;

import org.mule.connectors.restconnect.commons.internal.util.RestConnectUtils;
import org.mule.metadata.api.model.MetadataType;

/**
 * This class represents a strategy for resolving the MetadataType from a XML Schema inside the connector.
 */
public abstract class XmlOutputMetadataResolver extends SchemaOutputMetadataResolver
{

  protected abstract String getQName();


  @Override
  protected MetadataType loadSchema(String schemaPath) {
    // Loaded through the concrete subclass's class loader; getQName() is passed unchanged with the
    // schema path.
    return RestConnectUtils.loadXmlSchema(getClass().getClassLoader(), schemaPath, getQName());
  }
}
