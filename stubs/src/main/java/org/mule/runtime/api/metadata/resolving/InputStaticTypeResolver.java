// Stand-in for the host's static input resolver: the same type for every key.
package org.mule.runtime.api.metadata.resolving;

import org.mule.metadata.api.model.MetadataType;
import org.mule.runtime.api.metadata.MetadataContext;

public abstract class InputStaticTypeResolver implements InputTypeResolver<Object> {

  public abstract MetadataType getStaticMetadata();

  @Override
  public MetadataType getInputMetadata(MetadataContext context, Object key) {
    return getStaticMetadata();
  }

  @Override
  public String getCategoryName() {
    return "STATIC";
  }
}
