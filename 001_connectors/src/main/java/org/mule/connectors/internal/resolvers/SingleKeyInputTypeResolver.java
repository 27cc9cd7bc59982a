/*
 * Types the single-level operation's secondParam from its key: aNumber gives a number type,
 * aString gives a string type, and any other key, null included, fails with INVALID_METADATA_KEY.
 * These are the two keys that SingleLevelKeyResolver offers.
 */
package org.mule.connectors.internal.resolvers;

import org.mule.metadata.api.model.MetadataType;
import org.mule.runtime.api.metadata.MetadataContext;
import org.mule.runtime.api.metadata.MetadataResolvingException;
import org.mule.runtime.api.metadata.resolving.FailureCode;
import org.mule.runtime.api.metadata.resolving.InputTypeResolver;

public class SingleKeyInputTypeResolver implements InputTypeResolver<String> {

  @Override
  public MetadataType getInputMetadata(MetadataContext metadataContext, String key) throws MetadataResolvingException
  {
    if ("aNumber".equals(key))
    {
      return metadataContext.getTypeBuilder().numberType().build();
    }
    else if ("aString".equals(key)) {
      return metadataContext.getTypeBuilder().stringType().build();
    }
    throw new MetadataResolvingException("Key must be aNumber or aString", FailureCode.INVALID_METADATA_KEY);
  }

  /**
   * Matches SingleLevelKeyResolver's category.
   */
  @Override
  public String getCategoryName()
  {
    return "SingleLevelCategory";
  }
}
