/*
 * Checks username-token users against an LDAP server through Spring Security. getValidator builds
 * a context source bound with the configured DN and password, then a filter-based user search
 * under the search base. It adds a bind authenticator that uses that search and wraps the
 * resulting provider in an LDAPValidator. Each call builds a new chain.
 */
package org.mule.connectors.wss.api.incoming;

import java.util.HashMap;
import java.util.Map;

import org.apache.wss4j.dom.engine.WSSConfig;
import org.apache.wss4j.dom.handler.RequestData;
import org.apache.wss4j.dom.validate.Validator;
import org.mule.connectors.wss.internal.incoming.LDAPValidator;
import org.mule.runtime.api.meta.ExpressionSupport;
import org.mule.runtime.extension.api.annotation.Expression;
import org.mule.runtime.extension.api.annotation.param.Parameter;
import org.springframework.security.ldap.DefaultSpringSecurityContextSource;
import org.springframework.security.ldap.authentication.BindAuthenticator;
import org.springframework.security.ldap.authentication.LdapAuthenticationProvider;
import org.springframework.security.ldap.search.FilterBasedLdapUserSearch;

/**
 * Use the provided LDAP credential to authenticate and verify messages.
 *
 */
public class LDAPConfig implements AuthenticateUserConfig {

  /**
   * Provider Url in the format: "ldap://myserver:389/"
   */
  @Parameter
  private String providerUrl;

  /**
   * The user to bind the server for all operations.
   */
  @Parameter
  private String userDn;

  /**
   * The password used to bind the user.
   */
  @Parameter
  private String password;

  /**
   * The search base to configure the authenticator.
   */
  @Parameter
  private String searchBase;

  /**
   * The search filter to configure the authenticator.
   */
  @Parameter
  private String searchFilter;

  /**
   * Whether the connector must perform a deep search in the LDAP.
   */
  @Expression(ExpressionSupport.NOT_SUPPORTED)
  @Parameter
  private boolean searchInSubtree;

  @Override
  public Validator getValidator() {
    // JNDI environment for the context source: LDAP protocol version 3 and pooling switched on,
    // with pool sizes of 10 maximum, 5 preferred and 3 initial. It also sets a 10000 ms connect
    // timeout, a 60000 ms idle timeout for pooled connections, and pooling for plain, non-SSL
    // connections.
    Map<String, Object> environmentProperties = new HashMap<>();
    environmentProperties.put("java.naming.ldap.version", "3");
    environmentProperties.put("com.sun.jndi.ldap.connect.pool", "true");
    environmentProperties.put("com.sun.jndi.ldap.connect.pool.maxsize", "10");
    environmentProperties.put("com.sun.jndi.ldap.connect.pool.prefsize", "5");
    environmentProperties.put("com.sun.jndi.ldap.connect.pool.initsize", "3");
    environmentProperties.put("com.sun.jndi.ldap.connect.timeout", "10000");
    environmentProperties.put("com.sun.jndi.ldap.connect.pool.timeout", "60000");
    environmentProperties.put("com.sun.jndi.ldap.connect.pool.protocol", "plain");

    DefaultSpringSecurityContextSource defaultSpringSecurityContextSource = new DefaultSpringSecurityContextSource(providerUrl);
    defaultSpringSecurityContextSource.setUserDn(userDn);
    defaultSpringSecurityContextSource.setPassword(password);
    defaultSpringSecurityContextSource.setBaseEnvironmentProperties(environmentProperties);
    // Finishes setting up the context source from the DN, password and environment set above, so
    // it has to come after them.
    defaultSpringSecurityContextSource.afterPropertiesSet();

    // The filter is run under searchBase, and the username being checked fills the filter's {0}
    // placeholder.
    FilterBasedLdapUserSearch filterBasedLdapUserSearch
        = new FilterBasedLdapUserSearch(searchBase, searchFilter, defaultSpringSecurityContextSource);
    // When false, only entries one level below the search base are searched; when true, the whole
    // subtree is searched.
    filterBasedLdapUserSearch.setSearchSubtree(searchInSubtree);

    // BindAuthenticator first finds the user's DN through the search, then binds as that DN with
    // the supplied password; a successful bind authenticates the user.
    BindAuthenticator bindAuthenticator = new BindAuthenticator(defaultSpringSecurityContextSource);
    bindAuthenticator.setUserSearch(filterBasedLdapUserSearch);
    return new LDAPValidator(new LdapAuthenticationProvider(bindAuthenticator));
  }

  /**
   * No request data changes are needed here; all LDAP work goes through the validator returned
   * above.
   */
  @Override
  public void setUp(WSSConfig wssConfig, RequestData data) {}

}
