// Stand-in for the host's base type builder: picks the kind of type, then builds it.
package org.mule.metadata.api.builder;

import org.mule.metadata.api.model.MetadataFormat;
import org.mule.metadata.api.model.MetadataType;

public class BaseTypeBuilder implements TypeBuilder {

  private final MetadataFormat format;
  private TypeBuilder delegate;

  protected BaseTypeBuilder(MetadataFormat format) {
    this.format = format;
  }

  public static BaseTypeBuilder create(MetadataFormat format) {
    return new BaseTypeBuilder(format);
  }

  private <T extends TypeBuilder> T use(T builder) {
    delegate = builder;
    return builder;
  }

  public SimpleTypeBuilder booleanType() {
    return use(new SimpleTypeBuilder(format, "boolean"));
  }

  public NumberTypeBuilder numberType() {
    return use(new NumberTypeBuilder(format));
  }

  public SimpleTypeBuilder stringType() {
    return use(new SimpleTypeBuilder(format, "string"));
  }

  public SimpleTypeBuilder dateType() {
    return use(new SimpleTypeBuilder(format, "date"));
  }

  public SimpleTypeBuilder localDateTimeType() {
    return use(new SimpleTypeBuilder(format, "localDateTime"));
  }

  public SimpleTypeBuilder localTimeType() {
    return use(new SimpleTypeBuilder(format, "localTime"));
  }

  public SimpleTypeBuilder nullType() {
    return use(new SimpleTypeBuilder(format, "null"));
  }

  public SimpleTypeBuilder anyType() {
    return use(new SimpleTypeBuilder(format, "any"));
  }

  public ArrayTypeBuilder arrayType() {
    return use(new ArrayTypeBuilder(format));
  }

  public ObjectTypeBuilder objectType() {
    return use(new ObjectTypeBuilder(format));
  }

  /**
   * Takes an already built type as this builder's type.
   */
  public TypeBuilder type(MetadataType type) {
    return use(() -> type);
  }

  @Override
  public MetadataType build() {
    if (delegate == null) {
      throw new IllegalStateException("No type was chosen");
    }
    return delegate.build();
  }

  public static class SimpleTypeBuilder implements TypeBuilder {

    private final MetadataFormat format;
    private String kind;

    SimpleTypeBuilder(MetadataFormat format, String kind) {
      this.format = format;
      this.kind = kind;
    }

    void setKind(String kind) {
      this.kind = kind;
    }

    @Override
    public MetadataType build() {
      return new MetadataType(format, kind, null, null);
    }
  }

  public static class NumberTypeBuilder extends SimpleTypeBuilder {

    NumberTypeBuilder(MetadataFormat format) {
      super(format, "number");
    }

    /**
     * In this stub, integer() changes the kind to integer, so the type prints as integer; in the
     * metadata library it stays a number type that only gains an integer annotation.
     */
    public NumberTypeBuilder integer() {
      setKind("integer");
      return this;
    }
  }

  public static class ArrayTypeBuilder implements TypeBuilder {

    private final MetadataFormat format;
    private MetadataType itemType;

    ArrayTypeBuilder(MetadataFormat format) {
      this.format = format;
    }

    public ArrayTypeBuilder of(MetadataType itemType) {
      this.itemType = itemType;
      return this;
    }

    @Override
    public MetadataType build() {
      return new MetadataType(format, "array", null, itemType);
    }
  }
}
