// Stand-in for the host's expression support kinds.
package org.mule.runtime.api.meta;

public enum ExpressionSupport {
  SUPPORTED, NOT_SUPPORTED, REQUIRED
}
