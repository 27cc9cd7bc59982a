/*
 * Exercises the metadata connector's key resolvers, type resolvers and value providers through a
 * DefaultMetadataContext. Each test reads an annotation off the connector, an operation or its
 * parameters, or the listener, and builds the named class with its no-argument constructor. The
 * context wraps a connection made by the connector's first declared connection provider, with its
 * client id written straight into the provider's field. The client id passed to context therefore
 * decides which keys come back and which failures occur. Key sets are flattened into sorted
 * strings, so the expected values do not depend on set order.
 */
package org.mule.connectors.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;

import org.junit.Test;
import org.mule.connectors.internal.connection.MetadataConnection;
import org.mule.connectors.internal.connection.MetadataConnectionProvider;
import org.mule.connectors.internal.operations.MetadataListener;
import org.mule.connectors.internal.operations.MetadataOperations;
import org.mule.connectors.internal.operations.model.ActionIdentifier;
import org.mule.runtime.api.connection.ConnectionValidationResult;
import org.mule.runtime.api.metadata.DefaultMetadataContext;
import org.mule.runtime.api.metadata.MetadataContext;
import org.mule.runtime.api.metadata.MetadataKey;
import org.mule.runtime.api.metadata.MetadataResolvingException;
import org.mule.runtime.api.metadata.resolving.AttributesTypeResolver;
import org.mule.runtime.api.metadata.resolving.FailureCode;
import org.mule.runtime.api.metadata.resolving.InputTypeResolver;
import org.mule.runtime.api.metadata.resolving.OutputTypeResolver;
import org.mule.runtime.api.metadata.resolving.TypeKeysResolver;
import org.mule.runtime.extension.api.annotation.connectivity.ConnectionProviders;
import org.mule.runtime.extension.api.annotation.metadata.MetadataKeyId;
import org.mule.runtime.extension.api.annotation.metadata.MetadataScope;
import org.mule.runtime.extension.api.annotation.metadata.OutputResolver;
import org.mule.runtime.extension.api.annotation.metadata.TypeResolver;
import org.mule.runtime.extension.api.annotation.values.OfValues;
import org.mule.runtime.extension.api.values.ValueProvider;
import org.mule.runtime.extension.api.values.ValueResolvingException;

/**
 * Each resolver is taken from the annotation that joins it to the extension, as the host does.
 */
public class MetadataConnectorTest {

  /**
   * Uses the first class listed in the connector's ConnectionProviders annotation, so reordering
   * that list changes the provider for every test. The client id is written by reflection before
   * connect is called.
   */
  private static MetadataConnection connect(String clientId) throws Exception {
    MetadataConnectionProvider provider = (MetadataConnectionProvider) MetadataConnector.class
        .getAnnotation(ConnectionProviders.class).value()[0].getDeclaredConstructor().newInstance();
    set(provider, "clientId", clientId);
    return provider.connect();
  }

  /**
   * Each call makes a new connection, so every context("1") in a test is separate.
   */
  private static MetadataContext context(String clientId) throws Exception {
    return new DefaultMetadataContext(connect(clientId));
  }

  /**
   * Searches only the target's own runtime class, so a field declared in a superclass throws
   * NoSuchFieldException. setAccessible lets private fields be written.
   */
  private static void set(Object target, String field, Object value) throws Exception {
    Field declared = target.getClass().getDeclaredField(field);
    declared.setAccessible(true);
    declared.set(target, value);
  }

  /**
   * The cast is unchecked: the receiving variable's type decides T, and a wrong resolver class
   * fails with ClassCastException at the call site rather than here.
   */
  @SuppressWarnings("unchecked")
  private static <T> T resolver(Class<?> type) throws Exception {
    return (T) type.getDeclaredConstructor().newInstance();
  }

  /**
   * Finds getUser by its exact parameter types. Its OutputResolver annotation names both the
   * output and the attributes resolver classes used below.
   */
  private static OutputResolver getUser() throws Exception {
    return MetadataOperations.class.getMethod("getUser", MetadataConnection.class, String.class).getAnnotation(OutputResolver.class);
  }

  /**
   * A key without children becomes its id. A key with children becomes its id followed by its
   * children's sorted ids: aNumber with action2 and action1 gives aNumber[action1, action2]. A
   * TreeSet sorts each level.
   */
  private static Set<String> ids(Set<MetadataKey> keys) {
    return keys.stream().map(k -> k.getChildren().isEmpty() ? k.getId()
        : k.getId() + ids(k.getChildren())).collect(Collectors.toCollection(TreeSet::new));
  }

  /**
   * The validating provider is built directly, while the connections come from connect. "42" is
   * accepted and "abc" is refused with the message asserted below.
   */
  @Test
  public void connectionValidatesTheClientId() throws Exception {
    MetadataConnectionProvider provider = new MetadataConnectionProvider();
    assertTrue(provider.validate(connect("42")).isValid());
    ConnectionValidationResult result = provider.validate(connect("abc"));
    assertFalse(result.isValid());
    assertEquals("Client Id should be an integer", result.getMessage());
  }

  /**
   * The five known keys give the same two-field person object and differ only in format; fromRaml
   * gives json. An unknown key gives java:null rather than an error.
   */
  @Test
  public void getUserOutputForEachKey() throws Exception {
    OutputTypeResolver<String> output = resolver(getUser().output());
    MetadataContext context = context("1");
    String person = "object{name: string, lastName: string}";
    assertEquals("java:" + person, output.getOutputType(context, "fromJava").toString());
    assertEquals("json:" + person, output.getOutputType(context, "fromJson").toString());
    assertEquals("json:" + person, output.getOutputType(context, "fromRaml").toString());
    assertEquals("xml:" + person, output.getOutputType(context, "fromXml").toString());
    assertEquals("java:" + person, output.getOutputType(context, "fromClass").toString());
    assertEquals("java:null", output.getOutputType(context, "somebody").toString());
  }

  /**
   * An empty key and a null key both fail with INVALID_METADATA_KEY, while fromJava gives the age
   * and gender attributes.
   */
  @Test
  public void getUserRefusesAnEmptyKey() throws Exception {
    OutputTypeResolver<String> output = resolver(getUser().output());
    AttributesTypeResolver<String> attributes = resolver(getUser().attributes());
    assertEquals("java:object{age: number, gender: string}", attributes.getAttributesType(context("1"), "fromJava").toString());
    assertEquals(FailureCode.INVALID_METADATA_KEY,
                 assertThrows(MetadataResolvingException.class, () -> output.getOutputType(context("1"), "")).getFailure());
    assertEquals(FailureCode.INVALID_METADATA_KEY,
                 assertThrows(MetadataResolvingException.class, () -> attributes.getAttributesType(context("1"), null)).getFailure());
  }

  /**
   * Index 1 is the String key carrying MetadataKeyId and index 2 the Object content carrying
   * TypeResolver, so changing the operation's signature breaks these lookups. Client id "0" makes
   * key listing fail with INVALID_CONFIGURATION.
   */
  @Test
  public void singleLevelKeysAndTypes() throws Exception {
    java.lang.reflect.Parameter[] parameters = MetadataOperations.class
        .getMethod("singleLevelKeys", MetadataConnection.class, String.class, Object.class).getParameters();
    TypeKeysResolver keys = resolver(parameters[1].getAnnotation(MetadataKeyId.class).value());
    InputTypeResolver<String> input = resolver(parameters[2].getAnnotation(TypeResolver.class).value());
    assertEquals("[aNumber, aString]", ids(keys.getKeys(context("3"))).toString());
    assertEquals("java:number", input.getInputMetadata(context("3"), "aNumber").toString());
    assertEquals("java:string", input.getInputMetadata(context("3"), "aString").toString());
    assertEquals(FailureCode.INVALID_METADATA_KEY,
                 assertThrows(MetadataResolvingException.class, () -> input.getInputMetadata(context("3"), "aDate")).getFailure());
    assertEquals(FailureCode.INVALID_CONFIGURATION,
                 assertThrows(MetadataResolvingException.class, () -> keys.getKeys(context("0"))).getFailure());
  }

  /**
   * One ActionIdentifier is reused for every pair, with service and action set by reflection. In
   * the shown cases both actions of a service give the same type. anObject is not an offered key
   * yet resolves, while service1 fails even though action stays action1.
   */
  @Test
  public void multiLevelKeysAndTypes() throws Exception {
    java.lang.reflect.Parameter[] parameters = MetadataOperations.class
        .getMethod("multiLevelKeys", ActionIdentifier.class, Object.class).getParameters();
    TypeKeysResolver keys = resolver(parameters[0].getAnnotation(MetadataKeyId.class).value());
    InputTypeResolver<ActionIdentifier> input = resolver(parameters[1].getAnnotation(TypeResolver.class).value());
    Set<MetadataKey> offered = keys.getKeys(context("1"));
    assertEquals("[aNumber[action1, action2], aString[action3, action4]]", ids(offered).toString());
    ActionIdentifier identifier = new ActionIdentifier();
    Set<String> types = new TreeSet<>();
    for (MetadataKey service : offered) {
      for (MetadataKey action : service.getChildren()) {
        set(identifier, "service", service.getId());
        set(identifier, "action", action.getId());
        types.add(service.getId() + "/" + action.getId() + ": " + input.getInputMetadata(context("1"), identifier));
      }
    }
    assertEquals("[aNumber/action1: java:number, aNumber/action2: java:number, "
        + "aString/action3: java:string, aString/action4: java:string]", types.toString());
    set(identifier, "service", "anObject");
    set(identifier, "action", "action1");
    assertEquals("java:object{aField: string}", input.getInputMetadata(context("1"), identifier).toString());
    set(identifier, "service", "service1");
    assertEquals(FailureCode.INVALID_METADATA_KEY,
                 assertThrows(MetadataResolvingException.class, () -> input.getInputMetadata(context("1"), identifier)).getFailure());
  }

  /**
   * The listener's MetadataScope names both resolvers; its one key gives java:integer.
   */
  @Test
  public void listenerKeysAndType() throws Exception {
    MetadataScope scope = MetadataListener.class.getAnnotation(MetadataScope.class);
    TypeKeysResolver keys = resolver(scope.keysResolver());
    OutputTypeResolver<Object> output = resolver(scope.outputResolver());
    assertEquals("[aListenerKey]", ids(keys.getKeys(context("1"))).toString());
    assertEquals("java:integer", output.getOutputType(context("1"), "aListenerKey").toString());
  }

  /**
   * The provider on otherId throws ValueResolvingException, and its failure code is compared as
   * the string UNKNOWN.
   */
  @Test
  public void valueProviders() throws Exception {
    OfValues config = MetadataConnector.class.getDeclaredField("configParam").getAnnotation(OfValues.class);
    assertEquals("[ADMIN, READER, WRITER]", ((ValueProvider) resolver(config.value())).resolve().toString());
    OfValues failing = MetadataConnectionProvider.class.getDeclaredField("otherId").getAnnotation(OfValues.class);
    ValueResolvingException e = assertThrows(ValueResolvingException.class,
                                             () -> ((ValueProvider) resolver(failing.value())).resolve());
    assertEquals("UNKNOWN", e.getFailureCode());
  }
}
