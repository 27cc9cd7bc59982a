package org.mule.connectors.wss.api;

import org.mule.runtime.extension.api.annotation.param.Optional;
import org.mule.runtime.extension.api.annotation.param.Parameter;

/**
 * A part of the envelope to sign or encrypt, by its element's local name and namespace.
 */
public class MessagePart {

  @Parameter
  private String localname;

  @Parameter
  private String namespace;

  /**
   * Only the element's content is processed unless ELEMENT is set.
   */
  @Parameter
  @Optional(defaultValue = "CONTENT")
  private Encode encode;

  public String getLocalname() {
    return localname;
  }

  public String getNamespace() {
    return namespace;
  }

  public Encode getEncode() {
    return encode;
  }

  /**
   * Whether the whole element or only its content is processed; the text is the WSS4J part
   * modifier.
   */
  public enum Encode {

    ELEMENT("Element"), CONTENT("Content");

    private final String modifier;

    Encode(String modifier) {
      this.modifier = modifier;
    }

    /**
     * Overridden so that string conversion gives the WSS4J modifier, not the constant name.
     */
    @Override
    public String toString() {
      return modifier;
    }
  }
}
