// Stand-in for the host's authentication: what a security provider accepts, with its properties.
package org.mule.runtime.api.security;

import java.util.Map;

public interface Authentication {

  Map<String, Object> getProperties();

  void setProperties(Map<String, Object> properties);
}
