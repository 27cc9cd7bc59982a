/*
 * Types the multi-level operation's secondParam from the service part of the selected
 * ActionIdentifier; no other part of the identifier is read. Five service names are recognised,
 * and anything else, including a null service, fails with INVALID_METADATA_KEY.
 */
package org.mule.connectors.internal.resolvers;

import org.mule.connectors.internal.operations.model.ActionIdentifier;
import org.mule.metadata.api.builder.ObjectTypeBuilder;
import org.mule.metadata.api.model.MetadataType;
import org.mule.runtime.api.metadata.MetadataContext;
import org.mule.runtime.api.metadata.MetadataResolvingException;
import org.mule.runtime.api.metadata.resolving.FailureCode;
import org.mule.runtime.api.metadata.resolving.InputTypeResolver;

public class MultiKeyInputTypeResolver implements InputTypeResolver<ActionIdentifier>
{

  @Override
  public MetadataType getInputMetadata(MetadataContext metadataContext, ActionIdentifier actionIdentifier)
          throws MetadataResolvingException
  {

    // Only the service level matters; for example, service aNumber with action action2 still
    // yields a plain number type.
    final String service = actionIdentifier.getService();

    if ("aNumber".equals(service))
    {
      return metadataContext.getTypeBuilder().numberType().build();
    }
    else if ("aString".equals(service))
    {
      return metadataContext.getTypeBuilder().stringType().build();
    }
    else if ("aDouble".equals(service))
    {
      // aDouble maps to the same generic number type as aNumber, while anInteger adds the integer
      // refinement.
      return metadataContext.getTypeBuilder().numberType().build();
    }
    else if ("anInteger".equals(service))
    {
      return metadataContext.getTypeBuilder().numberType().integer().build();
    }
    else if ("anObject".equals(service))
    {
      // Builds an object type with one string field, aField.
      ObjectTypeBuilder objectTypeBuilder = metadataContext.getTypeBuilder().objectType();
      objectTypeBuilder.addField().key("aField").value().stringType().build();
      return objectTypeBuilder.build();
    }

    throw new MetadataResolvingException("Key must be one of [aNumber, aString, aDouble, anInteger, anObject]",
            FailureCode.INVALID_METADATA_KEY);
  }

  /**
   * Matches MultiLevelKeyResolver's category name.
   */
  @Override
  public String getCategoryName()
  {
    return "MultiLevelCategory";
  }
}
