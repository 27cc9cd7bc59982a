/*
 * Reads a schema from a class loader resource as UTF-8 and turns it into a metadata type. JSON
 * goes through the JSON type loader in a chosen format, and XML through the XML type loader for
 * one named element. The class loader overloads read the resource and hand its text to the string
 * overloads, which use the path only in error messages.
 */
package org.mule.connectors.restconnect.commons.internal.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

import org.mule.metadata.api.model.MetadataFormat;
import org.mule.metadata.api.model.MetadataType;
import org.mule.metadata.json.api.JsonTypeLoader;
import org.mule.metadata.xml.api.ModelFactory;
import org.mule.metadata.xml.api.XmlTypeLoader;

/**
 * Reads schema resources and builds the metadata types that the schema based resolvers give.
 */
public class RestConnectUtils {

  private RestConnectUtils() {}

  /**
   * Reads the schema resource at the given path through the given class loader.
   */
  public static String readSchema(ClassLoader classLoader, String schemaPath) {
    // The stream is closed on every path. A missing resource gives null, and the resulting
    // IllegalArgumentException passes through unchanged because only IOException is wrapped.
    try (InputStream schema = classLoader.getResourceAsStream(schemaPath)) {
      if (schema == null) {
        throw new IllegalArgumentException("Schema not found: " + schemaPath);
      }
      return new String(schema.readAllBytes(), StandardCharsets.UTF_8);
    } catch (IOException e) {
      throw new UncheckedIOException("Could not read schema " + schemaPath, e);
    }
  }

  public static MetadataType loadJsonSchema(String schemaPath, String schema, MetadataFormat format) {
    // An empty result from the loader becomes an IllegalArgumentException that names the path.
    return new JsonTypeLoader(schema).load(null, format)
        .orElseThrow(() -> new IllegalArgumentException("No type in JSON schema " + schemaPath));
  }

  public static MetadataType loadJsonSchema(ClassLoader classLoader, String schemaPath, MetadataFormat format) {
    return loadJsonSchema(schemaPath, readSchema(classLoader, schemaPath), format);
  }

  public static MetadataType loadXmlSchema(String schemaPath, String schema, String qName) {
    return new XmlTypeLoader(ModelFactory.fromSchema(schema)).load(qName)
        .orElseThrow(() -> new IllegalArgumentException("No element " + qName + " in XML schema " + schemaPath));
  }

  public static MetadataType loadXmlSchema(ClassLoader classLoader, String schemaPath, String qName) {
    return loadXmlSchema(schemaPath, readSchema(classLoader, schemaPath), qName);
  }
}
