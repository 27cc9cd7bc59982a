/*
 * Each call to getWssProperties builds a new Properties object, so changes to the result leave
 * this configuration untouched.
 */
package org.mule.connectors.wss.api.store;

import static org.mule.runtime.api.meta.model.display.PathModel.Location.EMBEDDED;
import static org.mule.runtime.api.meta.model.display.PathModel.Type.FILE;

import java.util.Properties;

import org.mule.runtime.extension.api.annotation.param.Optional;
import org.mule.runtime.extension.api.annotation.param.Parameter;
import org.mule.runtime.extension.api.annotation.param.display.Password;
import org.mule.runtime.extension.api.annotation.param.display.Path;
import org.mule.runtime.extension.api.annotation.param.display.Placement;
import org.mule.runtime.extension.api.annotation.param.display.Summary;

/**
 * Truststore settings, turned into WSS4J Merlin truststore properties when a Crypto is created.
 */
public class TrustStoreConfiguration {

  @Parameter
  @Placement(order = 0)
  @Summary("The location of the store file.")
  @Path(type = FILE, location = EMBEDDED)
  private String path;

  @Parameter
  @Placement(order = 1)
  @Summary("The password to access the store.")
  @Password
  private String password;

  /**
   * When the type is not given, the declared default jks applies.
   */
  @Parameter
  @Optional(defaultValue = "jks")
  @Placement(order = 2)
  @Summary("The type of store (jks, pkcs12, jceks, or any other)")
  private String type;

  public Properties getWssProperties() {
    Properties properties = new Properties();
    // Properties refuses null values, so a null path makes this put throw NullPointerException;
    // the path must be set.
    properties.put("org.apache.wss4j.crypto.merlin.truststore.file", this.path);
    // Type and password are added only when they are set, so a missing one is left out of the
    // properties instead of causing that exception.
    if (this.type != null) {
      properties.put("org.apache.wss4j.crypto.merlin.truststore.type", this.type);
    }
    if (this.password != null) {
      properties.put("org.apache.wss4j.crypto.merlin.truststore.password", this.password);
    }
    return properties;
  }
}
