// Stand-in for the host's @MetadataScope annotation.
package org.mule.runtime.extension.api.annotation.metadata;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.mule.runtime.api.metadata.resolving.OutputTypeResolver;
import org.mule.runtime.api.metadata.resolving.TypeKeysResolver;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface MetadataScope {

  Class<? extends TypeKeysResolver> keysResolver() default TypeKeysResolver.class;

  // This must be given here, unlike the host's annotation, which defaults it.
  Class<? extends OutputTypeResolver> outputResolver();
}
