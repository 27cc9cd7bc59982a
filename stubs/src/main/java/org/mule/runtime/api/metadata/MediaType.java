// Stand-in for the host's media type: a primary type, a subtype and parameters such as charset.
package org.mule.runtime.api.metadata;

public class MediaType {

  private final String rfc;

  private MediaType(String rfc) {
    this.rfc = rfc;
  }

  /**
   * This stub checks only for a slash, unlike Mule.
   */
  public static MediaType parse(String mediaType) {
    if (mediaType == null || !mediaType.contains("/")) {
      throw new IllegalArgumentException("Invalid media type: " + mediaType);
    }
    return new MediaType(mediaType.trim());
  }

  public String toRfcString() {
    return rfc;
  }

  @Override
  public String toString() {
    return rfc;
  }
}
