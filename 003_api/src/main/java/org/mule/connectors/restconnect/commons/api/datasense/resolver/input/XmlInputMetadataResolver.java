package org.mule.connectors.restconnect.commons.api.datasense.resolver.input;

import org.mule.connectors.restconnect.commons.internal.util.RestConnectUtils;
import org.mule.metadata.api.model.MetadataType;

/**
 * This class represents a strategy for resolving the MetadataType from a XML Schema inside the connector.
 */
public abstract class XmlInputMetadataResolver extends SchemaInputMetadataResolver
{

  /**
   * Qualified name passed unchanged, together with the schema path, to the XML schema loader.
   */
  protected abstract String getQName();


  @Override
  protected MetadataType loadSchema(String schemaPath) {
    // Loaded through the concrete subclass's class loader, so the schema path must resolve as a
    // resource there.
    return RestConnectUtils.loadXmlSchema(getClass().getClassLoader(), schemaPath, getQName());
  }
}
