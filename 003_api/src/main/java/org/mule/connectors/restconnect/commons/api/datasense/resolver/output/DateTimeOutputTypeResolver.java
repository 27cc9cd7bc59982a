package org.mule.connectors.restconnect.commons.api.datasense.resolver.output;

import org.mule.metadata.api.builder.BaseTypeBuilder;
import org.mule.metadata.api.model.MetadataFormat;
import org.mule.metadata.api.model.MetadataType;
import org.mule.runtime.api.metadata.MetadataContext;
import org.mule.runtime.api.metadata.resolving.OutputTypeResolver;

/**
 * The DateTimeOutputTypeResolver class implements OutputTypeResolver interface and determines the metadata of the date time type output.
 */
public abstract class DateTimeOutputTypeResolver implements OutputTypeResolver<Object> {

  @Override
  public MetadataType getOutputType(MetadataContext context, Object key) {
    // Ignores context and key; the result is a local date-time type, which carries both date and
    // time in JAVA format.
    return BaseTypeBuilder.create(MetadataFormat.JAVA).localDateTimeType().build();
  }
}
