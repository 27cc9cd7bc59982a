// Stand-in for the host's metadata type model: one class for every kind of type.
package org.mule.metadata.api.model;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

public class MetadataType {

  private final MetadataFormat format;
  private final String kind;
  private final Map<String, MetadataType> fields;
  private final MetadataType itemType;

  public MetadataType(MetadataFormat format, String kind, Map<String, MetadataType> fields, MetadataType itemType) {
    this.format = format;
    this.kind = kind;
    this.fields = fields == null ? Collections.emptyMap() : Collections.unmodifiableMap(new LinkedHashMap<>(fields));
    this.itemType = itemType;
  }


  private String describe() {
    if ("object".equals(kind)) {
      return fields.entrySet().stream().map(e -> e.getKey() + ": " + e.getValue().describe())
          .collect(Collectors.joining(", ", "object{", "}"));
    }
    if ("array".equals(kind)) {
      return "array<" + itemType.describe() + ">";
    }
    return kind;
  }

  @Override
  public String toString() {
    return format.name().toLowerCase() + ":" + describe();
  }
}
