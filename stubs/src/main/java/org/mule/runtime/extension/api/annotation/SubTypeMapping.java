// Stand-in for the host's @SubTypeMapping annotation.
package org.mule.runtime.extension.api.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface SubTypeMapping {

  Class<?> baseType();

  Class<?>[] subTypes();
}
