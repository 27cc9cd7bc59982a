/*
 * Runs WSS operations outside a Mule runtime by reflection. main gives ExtensionParameters the
 * properties and a registry holding an in-memory object store manager and the security manager. It
 * then indexes by name the declared methods of each operations class that the connector's
 * configurations list. Each named operation gets a fresh injected instance and its arguments by
 * annotation or type. configuration() builds and caches the configurations, the only objects kept
 * between steps.
 */
package org.mule.connectors.examples;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.Reader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Parameter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

import org.mule.connectors.wss.internal.WssConnector;
import org.mule.runtime.api.lifecycle.Initialisable;
import org.mule.runtime.api.metadata.DataType;
import org.mule.runtime.api.metadata.MediaType;
import org.mule.runtime.api.metadata.TypedValue;
import org.mule.runtime.core.api.security.SecurityManager;
import org.mule.runtime.extension.api.annotation.Configurations;
import org.mule.runtime.extension.api.annotation.Operations;
import org.mule.runtime.extension.api.annotation.param.Config;
import org.mule.runtime.extension.api.annotation.param.Content;
import org.mule.runtime.extension.api.annotation.param.Optional;
import org.mule.runtime.extension.api.exception.ModuleException;
import org.mule.runtime.extension.api.runtime.operation.Result;
import org.mule.runtime.extension.api.runtime.parameter.CorrelationInfo;
import org.mule.runtime.extension.api.security.AuthenticationHandler;
import org.mule.runtime.host.DefaultAuthenticationHandler;
import org.mule.runtime.host.DefaultSecurityManager;
import org.mule.runtime.host.ExtensionParameters;
import org.mule.runtime.host.InMemoryObjectStoreManager;

/**
 * Plays the host's part for the WSS extension of part 004_wss: builds the configurations that the
 * properties file sets up, initialises them, and runs the named operations in order on the
 * envelope, each on the previous output, with one correlation id.
 * Arguments: propertiesFile envelopeFile operation...
 * The properties are keyed by parameter path under a configuration's name (outgoing, incoming);
 * an operation's own parameters are keyed under its name (apply.version), and the envelope's
 * media type is "mediaType" (application/xml by default).
 */
public class WssExample {

  public static void main(String[] args) throws Exception {
    Properties properties = new Properties();
    // Files.newBufferedReader decodes the file as UTF-8, whereas Properties.load on an InputStream
    // would assume ISO-8859-1.
    try (Reader reader = Files.newBufferedReader(Paths.get(args[0]))) {
      properties.load(reader);
    }
    SecurityManager securityManager = new DefaultSecurityManager();
    Map<String, Object> registry = new HashMap<>();
    registry.put("_muleObjectStoreManager", new InMemoryObjectStoreManager());
    registry.put("_muleSecurityManager", securityManager);
    ExtensionParameters parameters = new ExtensionParameters(WssConnector.class, properties, registry);

    Map<Class<?>, Object> configurations = new LinkedHashMap<>();
    Map<String, Method> operations = new HashMap<>();
    for (Class<?> configurationType : WssConnector.class.getAnnotation(Configurations.class).value()) {
      for (Class<?> operationsType : configurationType.getAnnotation(Operations.class).value()) {
        for (Method method : operationsType.getDeclaredMethods()) {
          // Methods are keyed by simple name alone, so among overloads or same-named methods of
          // different classes the last one put wins, and getDeclaredMethods gives no fixed order.
          operations.put(method.getName(), method);
        }
      }
    }

    String correlationId = UUID.randomUUID().toString();
    CorrelationInfo correlationInfo = () -> correlationId;
    // The media type is parsed once, so every step's content carries it even when an earlier
    // Result reported another media type for its output.
    MediaType mediaType = MediaType.parse(properties.getProperty("mediaType", "application/xml"));
    byte[] envelope = Files.readAllBytes(Paths.get(args[1]));
    for (int i = 2; i < args.length; i++) {
      Method operation = operations.get(args[i]);
      if (operation == null) {
        throw new IllegalArgumentException("No operation " + args[i] + "; there are " + operations.keySet());
      }
      // A fresh instance is made for each step, so an operations object's fields carry nothing to
      // the next step.
      Object target = operation.getDeclaringClass().getDeclaredConstructor().newInstance();
      parameters.inject(target);
      Object[] values = new Object[operation.getParameterCount()];
      for (int p = 0; p < values.length; p++) {
        Parameter parameter = operation.getParameters()[p];
        // The checks run in this order, so a parameter with @Config or @Content is never matched
        // by its type.
        if (parameter.isAnnotationPresent(Config.class)) {
          values[p] = configuration(parameter.getType(), configurations, parameters);
        } else if (parameter.isAnnotationPresent(Content.class)) {
          values[p] = new TypedValue<InputStream>(new ByteArrayInputStream(envelope), new DataType(mediaType));
        } else if (parameter.getType() == CorrelationInfo.class) {
          values[p] = correlationInfo;
        } else if (parameter.getType() == AuthenticationHandler.class) {
          values[p] = new DefaultAuthenticationHandler(securityManager);
        } else {
          // The key joins the operation name and the parameter name, so apply with parameter
          // version reads apply.version. Without the -parameters compiler flag, getName yields
          // arg0, arg1 and so on instead.
          values[p] = parameters.value(parameter.getType(), parameter.getParameterizedType(),
                                       args[i] + "." + parameter.getName(), parameter.getAnnotation(Optional.class));
        }
      }
      try {
        // The cast is unchecked: a return value that is not a Result with an InputStream output
        // throws ClassCastException here or on the next line, and the catch below does not take
        // it.
        Result<InputStream, ?> result = (Result<InputStream, ?>) operation.invoke(target, values);
        envelope = result.getOutput().readAllBytes();
        System.out.println("== " + args[i] + " (" + result.getMediaType().orElse(null) + ")");
        System.out.println(new String(envelope, StandardCharsets.UTF_8));
      } catch (InvocationTargetException e) {
        Throwable cause = e.getCause();
        // A ModuleException is shown with a WSS: prefix and its error type; any other cause is
        // shown without a prefix.
        String type = cause instanceof ModuleException ? "WSS:" + ((ModuleException) cause).getType() + " " : "";
        System.out.println("== " + args[i] + " failed: " + type + cause);
        // An operation that throws ends the process with status 1, so later operations never run.
        System.exit(1);
      }
    }
  }

  /**
   * Each configuration is built and initialised once, when an operation first needs it.
   */
  private static Object configuration(Class<?> type, Map<Class<?>, Object> configurations, ExtensionParameters parameters)
      throws Exception {
    // This runs while arguments are built, outside main's try, so a failure building or
    // initialising a configuration ends main itself. Because the put follows initialise, a failed
    // configuration is never cached.
    Object configuration = configurations.get(type);
    if (configuration == null) {
      configuration = parameters.configuration(type);
      if (configuration instanceof Initialisable) {
        ((Initialisable) configuration).initialise();
      }
      configurations.put(type, configuration);
    }
    return configuration;
  }
}
