// Stand-in for the host's @OutputResolver annotation.
package org.mule.runtime.extension.api.annotation.metadata;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.mule.runtime.api.metadata.resolving.AttributesTypeResolver;
import org.mule.runtime.api.metadata.resolving.OutputTypeResolver;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface OutputResolver {

  Class<? extends OutputTypeResolver> output();

  // The interface itself marks no attributes resolver in this stub, where the host defaults to its
  // null resolver.
  Class<? extends AttributesTypeResolver> attributes() default AttributesTypeResolver.class;
}
