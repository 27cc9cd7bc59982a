// Stand-in for the host's @MetadataKeyId annotation.
package org.mule.runtime.extension.api.annotation.metadata;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.mule.runtime.api.metadata.resolving.TypeKeysResolver;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.PARAMETER})
public @interface MetadataKeyId {

  /**
   * The keys resolver; TypeKeysResolver itself means none, so the keys are given by the user.
   */
  Class<? extends TypeKeysResolver> value() default TypeKeysResolver.class;
}
