// Stand-in for the host's HTTP constants.
package org.mule.runtime.http.api;

public class HttpConstants {

  public enum Protocol {
    HTTP, HTTPS
  }
}
