/*
 * Stands in for the runtime host in tests. Configurations are built from properties keyed by
 * parameter path and initialised, operation instances get the registry's object store manager and
 * security manager injected, and apply and process run one operation on a UTF-8 envelope and
 * return its output as text. The static helpers build client-side envelopes with WSS4J. One
 * instance keeps one object store, so calls on the same host share stored certificates.
 */
package org.mule.connectors.wss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.StringReader;
import java.lang.reflect.Parameter;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.wss4j.dom.message.WSSecHeader;
import org.mule.connectors.wss.api.SoapVersion;
import org.mule.connectors.wss.internal.WssConnector;
import org.mule.connectors.wss.internal.error.WssError;
import org.mule.connectors.wss.internal.incoming.WssIncomingConfig;
import org.mule.connectors.wss.internal.incoming.WssIncomingOperations;
import org.mule.connectors.wss.internal.outgoing.WssOutgoingConfig;
import org.mule.connectors.wss.internal.outgoing.WssOutgoingOperations;
import org.mule.runtime.api.metadata.DataType;
import org.mule.runtime.api.metadata.MediaType;
import org.mule.runtime.api.metadata.TypedValue;
import org.mule.runtime.api.store.ObjectStoreManager;
import org.mule.runtime.extension.api.annotation.param.Optional;
import org.mule.runtime.extension.api.exception.ModuleException;
import org.mule.runtime.host.DefaultAuthenticationHandler;
import org.mule.runtime.host.DefaultSecurityManager;
import org.mule.runtime.host.ExtensionParameters;
import org.mule.runtime.host.InMemoryObjectStoreManager;
import org.w3c.dom.Document;

/**
 * Joins the extension's configurations and operations as the host does: configurations from
 * properties keyed by parameter path, the object store and security manager injected.
 */
public class WssHost {

  /**
   * A SOAP 1.1 envelope with an empty header, which WSS4J can fill. Tests look for its id 42 to
   * know the body came through readable.
   */
  public static final String ENVELOPE = "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">"
      + "<soap:Header/><soap:Body><order xmlns=\"urn:orders\"><id>42</id></order></soap:Body></soap:Envelope>";

  /**
   * Public so that tests can inspect what process stored.
   */
  public final ObjectStoreManager objectStoreManager = new InMemoryObjectStoreManager();
  private final DefaultSecurityManager securityManager = new DefaultSecurityManager();
  /**
   * Objects are injected under these registry names.
   */
  private final Map<String, Object> registry = new HashMap<>();

  public WssHost() {
    registry.put("_muleObjectStoreManager", objectStoreManager);
    registry.put("_muleSecurityManager", securityManager);
  }

  /**
   * Each argument becomes one line in Properties format, so only the first '=' separates key from
   * value. For example, "x.userDn=cn=admin" gives key x.userDn and value cn=admin.
   */
  public static Properties properties(String... keysAndValues) throws Exception {
    Properties properties = new Properties();
    properties.load(new StringReader(String.join("\n", keysAndValues)));
    return properties;
  }

  /**
   * Each call builds a new ExtensionParameters but passes the same registry, so every
   * configuration sees the same store and security manager.
   */
  public <T> T configuration(Class<T> type, Properties properties) throws Exception {
    return new ExtensionParameters(WssConnector.class, properties, registry).configuration(type);
  }

  /**
   * Operations need a no-argument constructor. No parameters are set on them, only injected
   * registry objects.
   */
  private <T> T operations(Class<T> type) throws Exception {
    T operations = type.getDeclaredConstructor().newInstance();
    new ExtensionParameters(WssConnector.class, new Properties(), registry).inject(operations);
    return operations;
  }

  /**
   * Typed as application/xml with a UTF-8 charset rather than a SOAP content type, as a generic
   * XML payload would arrive.
   */
  private static TypedValue<InputStream> content(String envelope) {
    return new TypedValue<>(new ByteArrayInputStream(envelope.getBytes(StandardCharsets.UTF_8)),
                            new DataType(MediaType.parse("application/xml; charset=UTF-8")));
  }

  /**
   * The SOAP version that an operation takes when none is set, as the host reads it.
   */
  private SoapVersion defaultVersion(Class<?> operations) throws Exception {
    // Takes the first parameter of type SoapVersion among all declared methods. If there is none,
    // get() throws and the call fails.
    Parameter version = Arrays.stream(operations.getDeclaredMethods()).flatMap(m -> Arrays.stream(m.getParameters()))
        .filter(p -> p.getType() == SoapVersion.class).findFirst().get();
    // Resolved with no property set, so the value comes from the parameter's Optional default.
    return (SoapVersion) new ExtensionParameters(WssConnector.class, new Properties(), registry)
        .value(version.getType(), version.getParameterizedType(), version.getName(), version.getAnnotation(Optional.class));
  }

  public String apply(Properties properties, String envelope, String correlationId) throws Exception {
    WssOutgoingConfig config = configuration(WssOutgoingConfig.class, properties);
    // The configuration is initialised before the operation runs, as the host would do.
    config.initialise();
    InputStream output = operations(WssOutgoingOperations.class)
        .apply(config, content(envelope), defaultVersion(WssOutgoingOperations.class), () -> correlationId).getOutput();
    return new String(output.readAllBytes(), StandardCharsets.UTF_8);
  }

  public String process(Properties properties, String envelope, String correlationId) throws Exception {
    WssIncomingConfig config = configuration(WssIncomingConfig.class, properties);
    config.initialise();
    InputStream output = operations(WssIncomingOperations.class)
        .process(config, content(envelope), defaultVersion(WssIncomingOperations.class), () -> correlationId,
                 new DefaultAuthenticationHandler(securityManager)).getOutput();
    return new String(output.readAllBytes(), StandardCharsets.UTF_8);
  }

  public void assertRefused(Properties properties, String envelope) {
    // Refusal must show up as a ModuleException of type SECURITY_PROCESSING, not as any other
    // failure. The correlation id is fixed because nothing stored is read back.
    ModuleException e = assertThrows(ModuleException.class, () -> process(properties, envelope, "refused"));
    assertEquals(WssError.SECURITY_PROCESSING, e.getType());
  }

  /**
   * A client's security header, inserted into a parsed envelope for WSS4J to build tokens in.
   */
  public static Document document(String envelope) throws Exception {
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    // Namespace awareness is needed so WSS4J can find the SOAP header and security elements by
    // namespace.
    factory.setNamespaceAware(true);
    return factory.newDocumentBuilder().parse(new ByteArrayInputStream(envelope.getBytes(StandardCharsets.UTF_8)));
  }

  public static WSSecHeader header(Document document) throws Exception {
    WSSecHeader header = new WSSecHeader(document);
    // Adds a wsse:Security element to the envelope header, which later WSSec builders write into.
    header.insertSecurityHeader();
    return header;
  }

  public static String text(Document document) throws Exception {
    java.io.StringWriter out = new java.io.StringWriter();
    // An identity transform turns the modified DOM back into text.
    javax.xml.transform.TransformerFactory.newInstance().newTransformer()
        .transform(new javax.xml.transform.dom.DOMSource(document), new javax.xml.transform.stream.StreamResult(out));
    return out.toString();
  }
}
