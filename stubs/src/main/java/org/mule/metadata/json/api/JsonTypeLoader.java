// Stand-in for the host's JSON schema type loader: type, properties and items become the matching types.
package org.mule.metadata.json.api;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Iterator;
import java.util.Map;
import java.util.Optional;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import org.mule.metadata.api.builder.BaseTypeBuilder;
import org.mule.metadata.api.builder.ObjectTypeBuilder;
import org.mule.metadata.api.model.MetadataFormat;
import org.mule.metadata.api.model.MetadataType;

public class JsonTypeLoader {

  private final String schema;

  public JsonTypeLoader(String schema) {
    this.schema = schema;
  }

  public Optional<MetadataType> load(String identifier) {
    return load(identifier, MetadataFormat.JSON);
  }

  /**
   * Loads the schema's root type, or the definition the identifier names, in the given format.
   */
  public Optional<MetadataType> load(String identifier, MetadataFormat format) {
    JsonNode root;
    try {
      root = new ObjectMapper().readTree(schema);
    } catch (IOException e) {
      throw new UncheckedIOException("Invalid JSON schema: " + e.getMessage(), e);
    }
    JsonNode node = identifier == null ? root : root.path("definitions").path(identifier);
    if (node == null || node.isMissingNode() || !node.isObject()) {
      return Optional.empty();
    }
    BaseTypeBuilder builder = BaseTypeBuilder.create(format);
    toType(root, node, builder, format);
    return Optional.of(builder.build());
  }

  private void toType(JsonNode root, JsonNode node, BaseTypeBuilder builder, MetadataFormat format) {
    if (node.has("$ref") && node.get("$ref").asText().startsWith("#/")) {
      toType(root, root.at(node.get("$ref").asText().substring(1)), builder, format);
      return;
    }
    JsonNode typeNode = node.path("type");
    String type = typeNode.isArray() ? firstNotNull(typeNode) : typeNode.asText(null);
    if (type == null) {
      type = node.has("properties") ? "object" : node.has("items") ? "array" : "any";
    }
    // Only type, properties, items and a local $ref shape the result in this stub. enum, anyOf,
    // oneOf and allOf are ignored, so a schema made only of anyOf becomes any, though JSON Schema
    // constrains values through those keywords.
    switch (type) {
      case "object":
        ObjectTypeBuilder object = builder.objectType();
        Iterator<Map.Entry<String, JsonNode>> properties = node.path("properties").fields();
        while (properties.hasNext()) {
          Map.Entry<String, JsonNode> property = properties.next();
          toType(root, property.getValue(), object.addField().key(property.getKey()).value(), format);
        }
        break;
      case "array":
        BaseTypeBuilder item = BaseTypeBuilder.create(format);
        toType(root, node.path("items"), item, format);
        builder.arrayType().of(item.build());
        break;
      case "string":
        builder.stringType();
        break;
      case "integer":
        builder.numberType().integer();
        break;
      case "number":
        builder.numberType();
        break;
      case "boolean":
        builder.booleanType();
        break;
      case "null":
        builder.nullType();
        break;
      default:
        builder.anyType();
    }
  }

  private String firstNotNull(JsonNode types) {
    for (JsonNode type : types) {
      if (!"null".equals(type.asText())) {
        return type.asText();
      }
    }
    return "null";
  }
}
