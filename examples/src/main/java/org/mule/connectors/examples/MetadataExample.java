/*
 * Plays the host's part for the Metadata extension using reflection only. It reads
 * MetadataConnector's annotations to find connection providers, operations and sources. Each
 * provider gets the clientId, then connects and validates, and the last connection feeds a single
 * MetadataContext. For every public operation with a MetadataKeyId parameter, and every source, it
 * gathers keys, either from the keys resolver or from the command line. It then calls each output,
 * attributes and input resolver on every key. Failures are printed, and the run goes on.
 */
package org.mule.connectors.examples;

import java.lang.reflect.AnnotatedElement;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Parameter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import org.mule.connectors.internal.MetadataConnector;
import org.mule.runtime.api.connection.ConnectionProvider;
import org.mule.runtime.api.connection.ConnectionValidationResult;
import org.mule.runtime.api.metadata.DefaultMetadataContext;
import org.mule.runtime.api.metadata.MetadataContext;
import org.mule.runtime.api.metadata.MetadataKey;
import org.mule.runtime.api.metadata.MetadataResolvingException;
import org.mule.runtime.api.metadata.resolving.AttributesTypeResolver;
import org.mule.runtime.api.metadata.resolving.InputTypeResolver;
import org.mule.runtime.api.metadata.resolving.OutputTypeResolver;
import org.mule.runtime.api.metadata.resolving.TypeKeysResolver;
import org.mule.runtime.extension.api.annotation.Operations;
import org.mule.runtime.extension.api.annotation.Sources;
import org.mule.runtime.extension.api.annotation.connectivity.ConnectionProviders;
import org.mule.runtime.extension.api.annotation.metadata.MetadataKeyId;
import org.mule.runtime.extension.api.annotation.metadata.MetadataKeyPart;
import org.mule.runtime.extension.api.annotation.metadata.MetadataScope;
import org.mule.runtime.extension.api.annotation.metadata.OutputResolver;
import org.mule.runtime.extension.api.annotation.metadata.TypeResolver;
import org.mule.runtime.extension.api.annotation.param.ParameterGroup;
import org.mule.runtime.extension.api.annotation.values.OfValues;
import org.mule.runtime.extension.api.values.ValueResolvingException;

/**
 * Plays the host's part for the Metadata extension of part 001_connectors: starts from
 * MetadataConnector and what its annotations list, connects with the clientId given, and prints
 * the keys, types and values that tooling would ask for.
 * Arguments: clientId [key...], the keys being those of operations whose keys are given by the user.
 */
public class MetadataExample {

  public static void main(String[] args) throws Exception {
    // With no arguments the clientId is "1" and a built-in list of keys is used.
    String clientId = args.length > 0 ? args[0] : "1";
    List<String> userKeys = args.length > 1 ? Arrays.asList(args).subList(1, args.length)
        : Arrays.asList("fromJava", "fromJson", "fromRaml", "fromXml", "fromClass", "other", "");

    Class<?> extension = MetadataConnector.class;
    // Only the last provider's connection survives the loop. With no providers the context gets
    // null.
    Object connection = null;
    for (Class<?> providerClass : extension.getAnnotation(ConnectionProviders.class).value()) {
      @SuppressWarnings("unchecked")
      ConnectionProvider<Object> provider = (ConnectionProvider<Object>) newInstance(providerClass);
      set(provider, "clientId", clientId);
      connection = provider.connect();
      ConnectionValidationResult validation = provider.validate(connection);
      System.out.println("connection " + providerClass.getSimpleName() + " clientId=" + clientId + ": "
          + (validation.isValid() ? "valid" : "invalid, " + validation.getMessage()));
      printValues(providerClass.getSimpleName(), providerClass.getDeclaredFields());
    }
    printValues(extension.getSimpleName(), extension.getDeclaredFields());
    MetadataContext context = new DefaultMetadataContext(connection);

    for (Class<?> operations : extension.getAnnotation(Operations.class).value()) {
      Method[] methods = operations.getDeclaredMethods();
      // getDeclaredMethods has no set order, so sorting by name keeps the output stable between
      // runs.
      Arrays.sort(methods, Comparator.comparing(Method::getName));
      for (Method operation : methods) {
        if (!Modifier.isPublic(operation.getModifiers())) {
          continue;
        }
        System.out.println("operation " + operation.getName());
        printValues(operation.getName(), operation.getParameters());
        // Operations without a key parameter get their values printed but no type resolution.
        Parameter keyParameter = Arrays.stream(operation.getParameters())
            .filter(p -> p.isAnnotationPresent(MetadataKeyId.class)).findFirst().orElse(null);
        if (keyParameter == null) {
          continue;
        }
        List<Object> keys = keys(context, keyParameter.getAnnotation(MetadataKeyId.class).value(), keyParameter, userKeys);
        OutputResolver output = operation.getAnnotation(OutputResolver.class);
        for (Object key : keys) {
          if (output != null) {
            // Each resolver is created fresh for every key. Wrapping the call in print keeps one
            // failure from stopping the rest.
            print("  output " + describe(key), () -> ((OutputTypeResolver<Object>) newInstance(output.output())).getOutputType(context, key));
            print("  attributes " + describe(key),
                  () -> ((AttributesTypeResolver<Object>) newInstance(output.attributes())).getAttributesType(context, key));
          }
          for (Parameter parameter : operation.getParameters()) {
            TypeResolver input = parameter.getAnnotation(TypeResolver.class);
            if (input != null) {
              print("  input " + parameter.getName() + " " + describe(key),
                    () -> ((InputTypeResolver<Object>) newInstance(input.value())).getInputMetadata(context, key));
            }
          }
        }
      }
    }

    for (Class<?> source : extension.getAnnotation(Sources.class).value()) {
      System.out.println("source " + source.getSimpleName());
      MetadataScope scope = source.getAnnotation(MetadataScope.class);
      // A source without a key field stops the whole run with IllegalStateException.
      Field keyField = Arrays.stream(source.getDeclaredFields()).filter(f -> f.isAnnotationPresent(MetadataKeyId.class))
          .findFirst().orElseThrow(IllegalStateException::new);
      for (Object key : keys(context, scope.keysResolver(), keyField, userKeys)) {
        print("  output " + describe(key), () -> ((OutputTypeResolver<Object>) newInstance(scope.outputResolver())).getOutputType(context, key));
      }
    }
  }

  /**
   * The keys that the keys resolver offers, each leaf as the key value the parameter takes, or the
   * user's keys when no keys resolver is named.
   */
  private static List<Object> keys(MetadataContext context, Class<? extends TypeKeysResolver> resolverClass,
                                   AnnotatedElement keyElement, List<String> userKeys) throws Exception {
    // The bare TypeKeysResolver interface means no resolver was named, so the user's keys are used
    // as plain strings.
    if (resolverClass == TypeKeysResolver.class) {
      return new ArrayList<>(userKeys);
    }
    Set<MetadataKey> offered;
    try {
      // On failure, an empty list is returned, so no types are resolved for that element.
      offered = newInstance(resolverClass).getKeys(context);
    } catch (MetadataResolvingException e) {
      System.out.println("  keys failed: " + e.getFailure() + " " + e.getMessage());
      return new ArrayList<>();
    } catch (RuntimeException e) {
      System.out.println("  keys failed: " + e);
      return new ArrayList<>();
    }
    System.out.println("  keys: " + describe(offered));
    List<Object> keys = new ArrayList<>();
    Class<?> keyType = keyElement instanceof Parameter ? ((Parameter) keyElement).getType() : ((Field) keyElement).getType();
    // A key element marked ParameterGroup gets one instance of its class per leaf instead of a
    // string.
    boolean group = keyElement.isAnnotationPresent(ParameterGroup.class);
    leaves(offered, new ArrayList<>(), group ? keyType : null, keys);
    return keys;
  }

  /**
   * Walks the key tree depth first and collects one key per leaf. Each key gets its own copy of
   * the path, so siblings do not share entries. For example, a key A with children B and C gives
   * paths [A, B] and [A, C], and without a group type the leaf ids B and C.
   */
  private static void leaves(Set<MetadataKey> level, List<String> path, Class<?> groupType, List<Object> keys) throws Exception {
    for (MetadataKey key : level) {
      List<String> keyPath = new ArrayList<>(path);
      keyPath.add(key.getId());
      if (!key.getChildren().isEmpty()) {
        leaves(key.getChildren(), keyPath, groupType, keys);
      } else if (groupType == null) {
        keys.add(key.getId());
      } else {
        // A parameter group key: each level goes into the field whose key part has that order.
        Object value = newInstance(groupType);
        for (Field field : groupType.getDeclaredFields()) {
          MetadataKeyPart part = field.getAnnotation(MetadataKeyPart.class);
          // Key part order is one-based. With the path [A, B], the field of order 1 gets A, the
          // field of order 2 gets B, and a field of order 3 keeps its default.
          if (part != null && part.order() <= keyPath.size()) {
            field.setAccessible(true);
            field.set(value, keyPath.get(part.order() - 1));
          }
        }
        keys.add(value);
      }
    }
  }

  /**
   * Nests children in brackets, for example [A (Alpha) [B (Beta)]].
   */
  private static String describe(Set<MetadataKey> keys) {
    List<String> described = new ArrayList<>();
    for (MetadataKey key : keys) {
      described.add(key.getId() + " (" + key.getDisplayName() + ")" + (key.getChildren().isEmpty() ? "" : " " + describe(key.getChildren())));
    }
    return described.toString();
  }

  /**
   * A group instance is shown as its field values in declaration order, and a string key as itself
   * in brackets.
   */
  private static String describe(Object key) throws IllegalAccessException {
    if (key instanceof String) {
      return "[" + key + "]";
    }
    List<String> parts = new ArrayList<>();
    for (Field field : key.getClass().getDeclaredFields()) {
      field.setAccessible(true);
      parts.add(String.valueOf(field.get(key)));
    }
    return parts.toString();
  }

  /**
   * Resolves and prints the values of each field or parameter marked OfValues. A
   * ValueResolvingException is printed with its failure code and the loop goes on.
   */
  private static void printValues(String owner, AnnotatedElement[] elements) throws Exception {
    for (AnnotatedElement element : elements) {
      OfValues ofValues = element.getAnnotation(OfValues.class);
      if (ofValues != null) {
        String name = element instanceof Field ? ((Field) element).getName() : ((Parameter) element).getName();
        try {
          System.out.println("  values of " + owner + "." + name + ": " + newInstance(ofValues.value()).resolve());
        } catch (ValueResolvingException e) {
          System.out.println("  values of " + owner + "." + name + " failed: " + e.getFailureCode() + " " + e.getMessage());
        }
      }
    }
  }

  /**
   * Unlike Supplier, this lets the resolver lambdas throw checked exceptions.
   */
  private interface Resolution {

    Object resolve() throws Exception;
  }

  /**
   * A MetadataResolvingException shows its failure code. Any other exception is printed as it is.
   */
  private static void print(String label, Resolution resolution) {
    try {
      System.out.println(label + ": " + resolution.resolve());
    } catch (MetadataResolvingException e) {
      System.out.println(label + " failed: " + e.getFailure() + " " + e.getMessage());
    } catch (Exception e) {
      System.out.println(label + " failed: " + e);
    }
  }

  /**
   * Resolvers, providers and group classes all need a no-argument constructor.
   */
  private static <T> T newInstance(Class<T> type) throws Exception {
    return type.getDeclaredConstructor().newInstance();
  }

  private static void set(Object target, String field, Object value) throws Exception {
    Field declared = target.getClass().getDeclaredField(field);
    declared.setAccessible(true);
    declared.set(target, value);
  }
}
