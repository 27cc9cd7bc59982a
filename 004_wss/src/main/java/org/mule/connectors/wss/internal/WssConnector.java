package org.mule.connectors.wss.internal;

import org.mule.connectors.wss.api.CredentialsConfig;
import org.mule.connectors.wss.api.incoming.AuthenticateUserConfig;
import org.mule.connectors.wss.api.incoming.LDAPConfig;
import org.mule.connectors.wss.internal.error.WssError;
import org.mule.connectors.wss.internal.incoming.WssIncomingConfig;
import org.mule.connectors.wss.internal.outgoing.WssOutgoingConfig;
import org.mule.runtime.extension.api.annotation.Configurations;
import org.mule.runtime.extension.api.annotation.Extension;
import org.mule.runtime.extension.api.annotation.SubTypeMapping;
import org.mule.runtime.extension.api.annotation.error.ErrorTypes;

/**
 * Extension entry point: the outgoing configuration applies message security, the incoming one
 * verifies it.
 */
@Extension(name = "WSS")
@Configurations({WssOutgoingConfig.class, WssIncomingConfig.class})
@ErrorTypes(WssError.class)
@SubTypeMapping(baseType = AuthenticateUserConfig.class, subTypes = {CredentialsConfig.class, LDAPConfig.class})
public class WssConnector {
}
