// Stand-in for the host's Java type loader: reflects a class's declared fields into a JAVA object type.
package org.mule.metadata.java.api;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.Collection;

import org.mule.metadata.api.ClassTypeLoader;
import org.mule.metadata.api.builder.BaseTypeBuilder;
import org.mule.metadata.api.builder.ObjectTypeBuilder;
import org.mule.metadata.api.model.MetadataFormat;
import org.mule.metadata.api.model.MetadataType;

public class JavaTypeLoader implements ClassTypeLoader {

  @Override
  public MetadataType load(Class<?> type) {
    BaseTypeBuilder builder = BaseTypeBuilder.create(MetadataFormat.JAVA);
    if (type == String.class || type == char.class || type == Character.class || type.isEnum()) {
      builder.stringType();
    } else if (type == boolean.class || type == Boolean.class) {
      builder.booleanType();
    } else if (type == int.class || type == long.class || type == short.class || type == byte.class
        || type == Integer.class || type == Long.class || type == Short.class || type == Byte.class) {
      builder.numberType().integer();
    } else if (type.isPrimitive() || Number.class.isAssignableFrom(type)) {
      builder.numberType();
    } else if (type == LocalDate.class) {
      builder.dateType();
    } else if (type == LocalDateTime.class) {
      builder.localDateTimeType();
    } else if (type == LocalTime.class) {
      builder.localTimeType();
    } else if (type.isArray()) {
      builder.arrayType().of(load(type.getComponentType()));
    } else if (Collection.class.isAssignableFrom(type) || type == Object.class) {
      // Collections become any here, with no item type, whereas the metadata library types a
      // java.util.Collection as an array of its element type.
      builder.anyType();
    } else {
      ObjectTypeBuilder object = builder.objectType();
      for (Field field : type.getDeclaredFields()) {
        if (!Modifier.isStatic(field.getModifiers()) && !field.isSynthetic()) {
          object.addField().key(field.getName()).value().type(load(field.getType()));
        }
      }
    }
    return builder.build();
  }
}
