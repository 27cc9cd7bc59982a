// Stand-in for the host's error type definition contract.
package org.mule.runtime.extension.api.error;

/**
 * Declares none of the methods of Mule's ErrorTypeDefinition, such as getType and getParent.
 */
public interface ErrorTypeDefinition<T extends Enum<T>> {
}
