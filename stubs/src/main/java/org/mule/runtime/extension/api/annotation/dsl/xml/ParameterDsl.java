// Stand-in for the host's @ParameterDsl annotation.
package org.mule.runtime.extension.api.annotation.dsl.xml;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.PARAMETER})
public @interface ParameterDsl {

  boolean allowReferences() default true;
}
