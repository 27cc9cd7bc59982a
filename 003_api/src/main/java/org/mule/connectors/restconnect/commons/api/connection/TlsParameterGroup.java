package org.mule.connectors.restconnect.commons.api.connection;

import org.mule.runtime.api.tls.TlsContextFactory;
import org.mule.runtime.http.api.HttpConstants;

/**
 * Interface with the values for the connection
 */
public interface TlsParameterGroup {

    /**
     * URL protocol for the connection with the server (HTTP, HTTPS)
     *
     * @return URL protocol for the connection with the server.
     */
    HttpConstants.Protocol getProtocol();

    /**
     * TLS context for the HTTPS connection with the server.
     *
     * @return TLS context for the HTTPS connection with the server.
     */
    TlsContextFactory getTlsContext();

}
