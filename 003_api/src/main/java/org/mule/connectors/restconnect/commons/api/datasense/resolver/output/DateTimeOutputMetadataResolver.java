/*
 * Reports a Java local date-time output type, holding a date and time without a zone; the context
 * and key arguments are never read, so the result is constant.
 */
package org.mule.connectors.restconnect.commons.api.datasense.resolver.output;

import org.mule.metadata.api.builder.BaseTypeBuilder;
import org.mule.metadata.api.model.MetadataFormat;
import org.mule.metadata.api.model.MetadataType;
import org.mule.runtime.api.metadata.MetadataContext;
import org.mule.runtime.api.metadata.resolving.OutputTypeResolver;

public abstract class DateTimeOutputMetadataResolver implements OutputTypeResolver<Object>
{

  @Override
  public MetadataType getOutputType(MetadataContext metadataContext, Object keyLess) {
    return BaseTypeBuilder.create(MetadataFormat.JAVA).localDateTimeType().build();
  }

}
