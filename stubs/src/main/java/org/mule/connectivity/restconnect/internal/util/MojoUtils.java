// Stand-in for the connector generator's helpers for its Maven goal.
package org.mule.connectivity.restconnect.internal.util;

import java.io.File;

public class MojoUtils {

  public static File getMainRamlFile(String ramlPath) {
    return new File(ramlPath);
  }
}
