package org.mule.connectors.restconnect.commons.api.datasense.resolver.output;

import org.mule.metadata.api.builder.BaseTypeBuilder;
import org.mule.metadata.api.model.MetadataFormat;
import org.mule.metadata.api.model.MetadataType;
import org.mule.runtime.api.metadata.MetadataContext;
import org.mule.runtime.api.metadata.resolving.OutputTypeResolver;

/**
 * The DateOnlyOutputTypeResolver class implements OutputTypeResolver interface and determines the metadata of the date type output.
 */
public abstract class DateOnlyOutputTypeResolver implements OutputTypeResolver<Object> {

  @Override
  public MetadataType getOutputType(MetadataContext context, Object key) {
    // Ignores context and key; the result is always a date-only type in JAVA format, with no
    // time-of-day part.
    return BaseTypeBuilder.create(MetadataFormat.JAVA).dateType().build();
  }
}
