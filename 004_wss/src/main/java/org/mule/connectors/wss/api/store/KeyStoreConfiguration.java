/*
 * Keystore parameters for the outgoing configurations, exposed through getters and turned into the
 * Merlin property set that BaseOutgoingConfig.getCrypto passes to WSS4J.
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

public class KeyStoreConfiguration {

  /**
   * Placed under the keystore file property; it is shown as an embedded file path.
   */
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
   * Used both as the WSS4J user name when signing or encrypting and as the Merlin keystore alias
   * property.
   */
  @Parameter
  @Placement(order = 2)
  @Summary("The alias of the private key to use")
  @Optional
  private String alias;

  /**
   * Password of the private key; it is passed to setUserInfo and also stored as the Merlin private
   * key password.
   */
  @Parameter
  @Placement(order = 3)
  @Summary("The password used to access the private key.")
  @Optional
  @Password
  private String keyPassword;

  /**
   * Defaults to jks and becomes the Merlin keystore type property.
   */
  @Parameter
  @Optional(defaultValue = "jks")
  @Placement(order = 4)
  @Summary("The type of store (jks, pkcs12, jceks, or any other)")
  private String type;

  public String getPath() {
    return path;
  }

  public String getPassword() {
    return password;
  }

  public String getType() {
    return type;
  }

  public String getKeyPassword() {
    return keyPassword;
  }

  public String getAlias() {
    return alias;
  }

  /**
   * Builds a new Properties object on each call. The optional values are added only when they are
   * non-null, because Properties, being a Hashtable, throws on null values. For example, with only
   * path, password and the default type set, the result holds three keys.
   */
  public Properties getWssProperties() {
    Properties properties = new Properties();
    properties.put("org.apache.wss4j.crypto.merlin.keystore.file", this.path);
    if (this.type != null) {
      properties.put("org.apache.wss4j.crypto.merlin.keystore.type", this.type);
    }
    if (this.password != null) {
      properties.put("org.apache.wss4j.crypto.merlin.keystore.password", this.password);
    }
    if (this.alias != null) {
      properties.put("org.apache.wss4j.crypto.merlin.keystore.alias", this.alias);
    }
    if (this.keyPassword != null) {
      properties.put("org.apache.wss4j.crypto.merlin.keystore.private.password", this.keyPassword);
    }
    return properties;
  }
}
