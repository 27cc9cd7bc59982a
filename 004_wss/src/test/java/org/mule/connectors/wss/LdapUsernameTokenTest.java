/*
 * Starts an in-memory LDAP directory with users loaded from a test resource. The incoming
 * configuration, using the LDAPConfig subtype, is pointed at that directory. The test then checks
 * that the directory's answer decides whether a username token passes.
 */
package org.mule.connectors.wss;

import static org.junit.Assert.assertTrue;

import java.net.InetAddress;
import java.util.Properties;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The username token checked through the LDAP subtype, against a directory started in process on
 * a free loopback port.
 */
public class LdapUsernameTokenTest {

  private static InMemoryDirectoryServer directory;
  private static Properties ldap;

  @BeforeClass
  public static void startDirectory() throws Exception {
    InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig("dc=example,dc=com");
    config.addAdditionalBindCredentials("cn=admin", "admin-secret");
    // Port 0 lets the system choose a free port, and getListenPort reads it back for the provider
    // URL.
    config.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap", InetAddress.getLoopbackAddress(), 0, null));
    directory = new InMemoryDirectoryServer(config);
    // The true argument clears the directory before the entries are loaded.
    directory.importFromLDIF(true, LdapUsernameTokenTest.class.getResource("/users.ldif").getPath());
    directory.startListening();
    // The prefix is the parameter path of the AuthenticateUserConfig, so the first property picks
    // the subtype and the others set its fields.
    String prefix = "incoming.usernameConfig.authenticateUserConfig";
    // The filter's {0} stands for the token's user name, so a lookup for joe searches the people
    // branch for uid=joe.
    ldap = WssHost.properties(prefix + "=LDAPConfig",
                              prefix + ".providerUrl=ldap://127.0.0.1:" + directory.getListenPort() + "/dc=example,dc=com",
                              prefix + ".userDn=cn=admin",
                              prefix + ".password=admin-secret",
                              prefix + ".searchBase=ou=people",
                              prefix + ".searchFilter=(uid={0})");
  }

  @AfterClass
  public static void stopDirectory() {
    // The true argument also closes open client connections.
    directory.shutDown(true);
  }

  @Test
  public void theDirectoryDecides() throws Exception {
    WssHost host = new WssHost();
    // The right password returns the body, while a wrong password and an unknown user are refused
    // in the same way.
    assertTrue(host.process(ldap, WssConnectorTest.usernameToken("joe", "secret"), "l1").contains("<id>42</id>"));
    host.assertRefused(ldap, WssConnectorTest.usernameToken("joe", "wrong"));
    host.assertRefused(ldap, WssConnectorTest.usernameToken("nobody", "secret"));
  }
}
