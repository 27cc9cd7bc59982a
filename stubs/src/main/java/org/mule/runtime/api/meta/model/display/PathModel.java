// Stand-in for the host's path model: what a path parameter points to.
package org.mule.runtime.api.meta.model.display;

public class PathModel {

  public enum Type {
    DIRECTORY, FILE, ANY
  }

  public enum Location {
    EMBEDDED, EXTERNAL, ANY
  }
}
