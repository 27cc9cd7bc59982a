package org.mule.connectors.wss.api.auth;

import java.util.HashMap;
import java.util.Map;

import org.mule.runtime.api.security.Authentication;

/**
 * Tells the host that the security header of the message was understood, so a mustUnderstand
 * header is not refused.
 */
public class MustUnderstandAuthentication implements Authentication {

  public static final String MUST_UNDERSTAND = "mustUnderstand";

  private Map<String, Object> properties;

  public MustUnderstandAuthentication() {
    // Starts with mustUnderstand set to true; the map is mutable, so callers may add entries.
    properties = new HashMap<>();
    properties.put(MUST_UNDERSTAND, true);
  }

  @Override
  public Map<String, Object> getProperties() {
    return properties;
  }

  @Override
  public void setProperties(Map<String, Object> properties) {
    // Replaces the whole map, so the mustUnderstand entry is lost unless the new map has it.
    this.properties = properties;
  }
}
