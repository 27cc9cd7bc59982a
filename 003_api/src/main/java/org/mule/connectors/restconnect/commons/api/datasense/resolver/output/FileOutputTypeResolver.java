/*
 * Reports an operation's output as a string type built in whatever metadata format the subclass
 * supplies.
 */
package org.mule.connectors.restconnect.commons.api.datasense.resolver.output;

import org.mule.metadata.api.builder.BaseTypeBuilder;
import org.mule.metadata.api.model.MetadataFormat;
import org.mule.metadata.api.model.MetadataType;
import org.mule.runtime.api.metadata.MetadataContext;
import org.mule.runtime.api.metadata.resolving.OutputTypeResolver;

/**
 * The FileOutputTypeResolver class implements OutputTypeResolver interface and
 * determines the metadata of the type output.
 */
public abstract class FileOutputTypeResolver implements OutputTypeResolver<Object> {

  /**
   * Read afresh on each getOutputType call; nothing here caches it.
   */
  protected abstract MetadataFormat getFormat();

  @Override
  public MetadataType getOutputType(MetadataContext context, Object key) {
    // The context and key are ignored, so every call yields a string type, differing between
    // subclasses only by format.
    return BaseTypeBuilder.create(getFormat()).stringType().build();
  }
}
