// Stand-in for the host's static output resolver: the same type for every key.
package org.mule.runtime.api.metadata.resolving;

import org.mule.metadata.api.model.MetadataType;
import org.mule.runtime.api.metadata.MetadataContext;

public abstract class OutputStaticTypeResolver implements OutputTypeResolver<Object> {

  public abstract MetadataType getStaticMetadata();

  @Override
  public MetadataType getOutputType(MetadataContext context, Object key) {
    return getStaticMetadata();
  }

  @Override
  public String getCategoryName() {
    return "STATIC";
  }
}
