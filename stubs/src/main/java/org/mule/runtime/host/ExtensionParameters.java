// Stand-in for the host's parameter resolution: builds an extension's configurations from properties keyed by parameter path.
package org.mule.runtime.host;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.inject.Inject;
import javax.inject.Named;

import org.mule.runtime.extension.api.annotation.Configuration;
import org.mule.runtime.extension.api.annotation.SubTypeMapping;
import org.mule.runtime.extension.api.annotation.param.Optional;
import org.mule.runtime.extension.api.annotation.param.Parameter;
import org.mule.runtime.extension.api.annotation.param.ParameterGroup;

/**
 * A key is a configuration's name followed by field names, such as
 * {@code outgoing.signatureConfig.keyStoreConfiguration.path}; the fields of a parameter group
 * stand under the group's owner, the items of a list under their index, and the key of an
 * abstract parameter names the subtype's class. Absent parameters take their {@link Optional}
 * default, every parameter group is created, and the registry's objects are injected by name.
 */
public class ExtensionParameters {

  private final Class<?> extension;
  private final Properties properties;
  private final Map<String, Object> registry;

  public ExtensionParameters(Class<?> extension, Properties properties, Map<String, Object> registry) {
    this.extension = extension;
    this.properties = properties;
    this.registry = registry;
  }

  public <T> T configuration(Class<T> type) throws ReflectiveOperationException {
    return create(type, type.getAnnotation(Configuration.class).name());
  }

  @SuppressWarnings("unchecked")
  public <T> T create(Class<T> type, String path) throws ReflectiveOperationException {
    Class<?> concrete = type;
    if (type.isInterface() || Modifier.isAbstract(type.getModifiers())) {
      concrete = subType(type, properties.getProperty(path));
    }
    java.lang.reflect.Constructor<?> constructor = concrete.getDeclaredConstructor();
    constructor.setAccessible(true);
    Object instance = constructor.newInstance();
    for (Class<?> c = concrete; c != Object.class; c = c.getSuperclass()) {
      for (Field field : c.getDeclaredFields()) {
        Object value = null;
        if (field.isAnnotationPresent(ParameterGroup.class)) {
          value = create(field.getType(), path);
        } else if (field.isAnnotationPresent(Parameter.class)) {
          value = value(field.getType(), field.getGenericType(), path + "." + field.getName(), field.getAnnotation(Optional.class));
        }
        if (value != null) {
          field.setAccessible(true);
          field.set(instance, value);
        }
      }
    }
    inject(instance);
    return (T) instance;
  }

  /**
   * The value of one parameter, or null when it is neither given nor defaulted.
   */
  public Object value(Class<?> type, Type genericType, String path, Optional optional) throws ReflectiveOperationException {
    String raw = properties.getProperty(path);
    if (raw == null && optional != null && !optional.defaultValue().isEmpty()) {
      raw = optional.defaultValue();
    }
    if (type == String.class) {
      return raw;
    } else if (type == boolean.class || type == Boolean.class) {
      return raw == null ? null : Boolean.valueOf(raw.trim());
    } else if (type == int.class || type == Integer.class) {
      return raw == null ? null : Integer.valueOf(raw.trim());
    } else if (type == long.class || type == Long.class) {
      return raw == null ? null : Long.valueOf(raw.trim());
    } else if (type.isEnum()) {
      return raw == null ? null : enumValue(type, raw.trim());
    } else if (List.class.isAssignableFrom(type)) {
      Class<?> itemType = (Class<?>) ((ParameterizedType) genericType).getActualTypeArguments()[0];
      List<Object> items = new ArrayList<>();
      for (int i = 0; given(path + "." + i); i++) {
        items.add(create(itemType, path + "." + i));
      }
      return items.isEmpty() ? null : items;
    }
    return raw != null || given(path) ? create(type, path) : null;
  }

  /**
   * Sets each {@link Inject} field from the registry object of its {@link Named} name.
   */
  public void inject(Object target) throws IllegalAccessException {
    for (Class<?> c = target.getClass(); c != Object.class; c = c.getSuperclass()) {
      for (Field field : c.getDeclaredFields()) {
        if (field.isAnnotationPresent(Inject.class) && field.isAnnotationPresent(Named.class)) {
          field.setAccessible(true);
          field.set(target, registry.get(field.getAnnotation(Named.class).value()));
        }
      }
    }
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  private static Object enumValue(Class<?> type, String name) {
    return Enum.valueOf((Class<? extends Enum>) type, name);
  }

  private boolean given(String path) {
    return properties.stringPropertyNames().stream().anyMatch(key -> key.startsWith(path + "."));
  }

  private Class<?> subType(Class<?> baseType, String name) {
    if (name == null) {
      throw new IllegalArgumentException("No subtype given for " + baseType.getSimpleName());
    }
    SubTypeMapping mapping = extension.getAnnotation(SubTypeMapping.class);
    if (mapping != null && mapping.baseType() == baseType) {
      for (Class<?> subType : mapping.subTypes()) {
        if (subType.getSimpleName().equals(name.trim()) || subType.getName().equals(name.trim())) {
          return subType;
        }
      }
    }
    throw new IllegalArgumentException("Unknown subtype " + name + " of " + baseType.getSimpleName());
  }
}
