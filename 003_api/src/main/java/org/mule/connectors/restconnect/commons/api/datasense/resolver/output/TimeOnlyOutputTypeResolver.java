package org.mule.connectors.restconnect.commons.api.datasense.resolver.output;

import org.mule.metadata.api.builder.BaseTypeBuilder;
import org.mule.metadata.api.model.MetadataFormat;
import org.mule.metadata.api.model.MetadataType;
import org.mule.runtime.api.metadata.MetadataContext;
import org.mule.runtime.api.metadata.resolving.OutputTypeResolver;

/**
 * The TimeOnlyOutputTypeResolver class implements OutputTypeResolver interface and determines the metadata of the time type output
 * of a connector's operation.
 */
public abstract class TimeOnlyOutputTypeResolver implements OutputTypeResolver<Object> {

  @Override
  public MetadataType getOutputType(MetadataContext context, Object key) {
    // Ignores context and key; the output is a local time type without a date, in JAVA format.
    return BaseTypeBuilder.create(MetadataFormat.JAVA).localTimeType().build();
  }
}
