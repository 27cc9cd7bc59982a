// Stand-in for the host's named resolver contract: a category and a resolver name.
package org.mule.runtime.api.metadata.resolving;

public interface NamedTypeResolver {

  String getCategoryName();

  default String getResolverName() {
    return "";
  }
}
