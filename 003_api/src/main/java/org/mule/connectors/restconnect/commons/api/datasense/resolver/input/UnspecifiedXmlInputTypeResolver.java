package org.mule.connectors.restconnect.commons.api.datasense.resolver.input;

import org.mule.metadata.api.model.MetadataFormat;

/**
 * The UnspecifiedXmlInputTypeResolver class extends {@link UnspecifiedInputTypeResolver} and defines how to resolve a payload type in a connector's operation.
 */
public class UnspecifiedXmlInputTypeResolver extends UnspecifiedInputTypeResolver {

  @Override
  protected MetadataFormat getFormat() {
    // The format is the only thing this subclass varies from its parent.
    return MetadataFormat.XML;
  }
}
