/*
 * Reports a plain string output type; unlike FileOutputMetadataResolver, the format is fixed to
 * JAVA, and the context and key go unread, so every call returns it.
 */
package org.mule.connectors.restconnect.commons.api.datasense.resolver.output;

import org.mule.metadata.api.builder.BaseTypeBuilder;
import org.mule.metadata.api.model.MetadataFormat;
import org.mule.metadata.api.model.MetadataType;
import org.mule.runtime.api.metadata.MetadataContext;
import org.mule.runtime.api.metadata.resolving.OutputTypeResolver;

public abstract class StringOutputMetadataResolver implements OutputTypeResolver<Object>
{

  @Override
  public MetadataType getOutputType(MetadataContext metadataContext, Object keyLess) {
    return BaseTypeBuilder.create(MetadataFormat.JAVA).stringType().build();
  }

}
