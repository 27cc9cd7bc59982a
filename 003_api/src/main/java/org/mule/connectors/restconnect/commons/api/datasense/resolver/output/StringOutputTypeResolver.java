package org.mule.connectors.restconnect.commons.api.datasense.resolver.output;

import org.mule.metadata.api.builder.BaseTypeBuilder;
import org.mule.metadata.api.model.MetadataFormat;
import org.mule.metadata.api.model.MetadataType;
import org.mule.runtime.api.metadata.MetadataContext;
import org.mule.runtime.api.metadata.resolving.OutputTypeResolver;

/**
 * The StringOutputTypeResolver class implements OutputTypeResolver interface and determines the metadata of the simple string type output.
 */
public abstract class StringOutputTypeResolver implements OutputTypeResolver<Object> {

  @Override
  public MetadataType getOutputType(MetadataContext context, Object key) {
    // Ignores context and key; the output is always a plain Java string, whatever the operation
    // returns.
    return BaseTypeBuilder.create(MetadataFormat.JAVA).stringType().build();
  }
}
