// Stand-in for the host's side of the metadata context: a connection, a JAVA type builder and a class loader of types.
package org.mule.runtime.api.metadata;

import java.util.Optional;

import org.mule.metadata.api.ClassTypeLoader;
import org.mule.metadata.api.builder.BaseTypeBuilder;
import org.mule.metadata.api.model.MetadataFormat;
import org.mule.metadata.java.api.JavaTypeLoader;

public class DefaultMetadataContext implements MetadataContext {

  private final Object connection;

  public DefaultMetadataContext(Object connection) {
    this.connection = connection;
  }

  @Override
  @SuppressWarnings("unchecked")
  public <C> Optional<C> getConnection() {
    return Optional.ofNullable((C) connection);
  }

  @Override
  public BaseTypeBuilder getTypeBuilder() {
    return BaseTypeBuilder.create(MetadataFormat.JAVA);
  }

  @Override
  public ClassTypeLoader getTypeLoader() {
    return new JavaTypeLoader();
  }
}
