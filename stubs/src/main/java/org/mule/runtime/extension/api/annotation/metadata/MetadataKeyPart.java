// Stand-in for the host's @MetadataKeyPart annotation.
package org.mule.runtime.extension.api.annotation.metadata;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface MetadataKeyPart {

  /**
   * The level of the key that this part holds, from 1.
   */
  int order();
}
