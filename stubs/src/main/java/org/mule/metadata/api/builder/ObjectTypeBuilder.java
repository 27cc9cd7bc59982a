// Stand-in for the host's object type builder: an object type with named fields, in insertion order.
package org.mule.metadata.api.builder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.mule.metadata.api.model.MetadataFormat;
import org.mule.metadata.api.model.MetadataType;

public class ObjectTypeBuilder implements TypeBuilder {

  private final MetadataFormat format;
  private final List<FieldBuilder> fields = new ArrayList<>();

  ObjectTypeBuilder(MetadataFormat format) {
    this.format = format;
  }

  public FieldBuilder addField() {
    FieldBuilder field = new FieldBuilder(format);
    fields.add(field);
    return field;
  }

  @Override
  public MetadataType build() {
    Map<String, MetadataType> built = new LinkedHashMap<>();
    fields.forEach(field -> built.put(field.key, field.value.build()));
    return new MetadataType(format, "object", built, null);
  }

  public static class FieldBuilder {

    private final BaseTypeBuilder value;
    private String key;

    FieldBuilder(MetadataFormat format) {
      this.value = BaseTypeBuilder.create(format);
    }

    public FieldBuilder key(String key) {
      this.key = key;
      return this;
    }

    public BaseTypeBuilder value() {
      return value;
    }
  }
}
