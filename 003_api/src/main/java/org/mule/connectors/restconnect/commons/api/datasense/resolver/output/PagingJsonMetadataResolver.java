package org.mule.connectors.restconnect.commons.api.datasense.resolver.output;

import org.mule.connectors.restconnect.commons.internal.util.RestConnectUtils;
import org.mule.metadata.api.model.MetadataFormat;
import org.mule.metadata.api.model.MetadataType;

/**
 * This class represents a strategy for resolving the MetadataType on Paging.
 */
public abstract class PagingJsonMetadataResolver extends PagingMetadataResolver
{

  @Override
  protected MetadataType loadSchema(String schemaPath) {
    // The format is always JSON here, unlike FromJsonOutputMetadataResolver, where the subclass
    // picks the format.
    return RestConnectUtils.loadJsonSchema(getClass().getClassLoader(), schemaPath, MetadataFormat.JSON);
  }

}
