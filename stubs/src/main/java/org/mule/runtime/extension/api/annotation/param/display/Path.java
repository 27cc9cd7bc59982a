// Stand-in for the host's @Path annotation.
package org.mule.runtime.extension.api.annotation.param.display;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.mule.runtime.api.meta.model.display.PathModel;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.PARAMETER})
public @interface Path {

  PathModel.Type type() default PathModel.Type.ANY;

  PathModel.Location location() default PathModel.Location.ANY;
}
