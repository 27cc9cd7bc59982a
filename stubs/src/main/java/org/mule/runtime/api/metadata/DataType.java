// Stand-in for the host's data type: here only the media type.
package org.mule.runtime.api.metadata;

public class DataType {

  private final MediaType mediaType;

  public DataType(MediaType mediaType) {
    this.mediaType = mediaType;
  }

  public MediaType getMediaType() {
    return mediaType;
  }
}
