// Stand-in for the host's RAML type loader: a RAML 1.0 type declaration becomes a JSON type.
package org.mule.metadata.raml.api;

import java.util.Collections;
import java.util.Map;
import java.util.Optional;

import org.mule.metadata.api.builder.BaseTypeBuilder;
import org.mule.metadata.api.builder.ObjectTypeBuilder;
import org.mule.metadata.api.model.MetadataFormat;
import org.mule.metadata.api.model.MetadataType;
import org.yaml.snakeyaml.Yaml;

public class JsonRamlTypeLoader {

  private final String content;
  private final String path;

  public JsonRamlTypeLoader(String content, String path) {
    this.content = content;
    this.path = path;
  }

  /**
   * Loads the declared type of a RAML DataType fragment, or, by its name, one of a RAML file's
   * types.
   */
  @SuppressWarnings("unchecked")
  public Optional<MetadataType> load(String identifier) {
    Object parsed = new Yaml().load(content);
    if (!(parsed instanceof Map)) {
      return Optional.empty();
    }
    Map<String, Object> root = (Map<String, Object>) parsed;
    Map<String, Object> types = root.get("types") instanceof Map ? (Map<String, Object>) root.get("types") : Collections.emptyMap();
    Object declaration = identifier != null ? types.get(identifier) : root.containsKey("types") ? null : root;
    if (declaration == null) {
      return Optional.empty();
    }
    BaseTypeBuilder builder = BaseTypeBuilder.create(MetadataFormat.JSON);
    toType(declaration, types, builder);
    return Optional.of(builder.build());
  }

  @SuppressWarnings("unchecked")
  private void toType(Object declaration, Map<String, Object> types, BaseTypeBuilder builder) {
    Map<String, Object> map = declaration instanceof Map ? (Map<String, Object>) declaration : Collections.emptyMap();
    String type = declaration instanceof String ? (String) declaration
        : map.containsKey("type") ? String.valueOf(map.get("type"))
        : map.containsKey("properties") ? "object" : map.containsKey("items") ? "array" : "string";
    type = type.trim();
    if (type.endsWith("?")) {
      type = type.substring(0, type.length() - 1);
    }
    if (type.endsWith("[]")) {
      BaseTypeBuilder item = BaseTypeBuilder.create(MetadataFormat.JSON);
      toType(type.substring(0, type.length() - 2), types, item);
      builder.arrayType().of(item.build());
      return;
    }
    switch (type) {
      case "object":
        ObjectTypeBuilder object = builder.objectType();
        Object properties = map.get("properties");
        if (properties instanceof Map) {
          ((Map<String, Object>) properties).forEach((name, property) -> toType(property, types,
              object.addField().key(name.endsWith("?") ? name.substring(0, name.length() - 1) : name).value()));
        }
        break;
      case "array":
        BaseTypeBuilder item = BaseTypeBuilder.create(MetadataFormat.JSON);
        toType(map.getOrDefault("items", "any"), types, item);
        builder.arrayType().of(item.build());
        break;
      case "string":
        builder.stringType();
        break;
      case "number":
        builder.numberType();
        break;
      case "integer":
        builder.numberType().integer();
        break;
      case "boolean":
        builder.booleanType();
        break;
      case "date-only":
        builder.dateType();
        break;
      case "datetime-only":
      // A RAML 1.0 datetime carries a time zone, yet this stub gives it the same local date-time
      // type as datetime-only.
      case "datetime":
        builder.localDateTimeType();
        break;
      case "time-only":
        builder.localTimeType();
        break;
      case "nil":
        builder.nullType();
        break;
      default:
        if (types.containsKey(type)) {
          toType(types.get(type), types, builder);
        } else if ("any".equals(type)) {
          builder.anyType();
        } else {
          // A union such as A | B, a type given as a list of parents, or a type named from a uses
          // library reaches this throw in this stub, though RAML 1.0 allows all three.
          throw new IllegalArgumentException("Unknown RAML type '" + type + "' in " + path);
        }
    }
  }
}
