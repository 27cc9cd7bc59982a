package org.mule.connectors.restconnect.commons.api.configuration;

/**
 * This enumeration specifies whether the connector should support streaming or not for requests.
 */
public enum StreamingType
{
    /**
     * Only these three values exist, so any code that switches on them must handle each one.
     */
    AUTO,
    ALWAYS,
    NEVER
}
