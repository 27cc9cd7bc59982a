package org.mule.connectors.internal.operations.model;

import org.mule.runtime.extension.api.annotation.metadata.MetadataKeyPart;
import org.mule.runtime.extension.api.annotation.param.Parameter;

/**
 * The two-level metadata key of multiLevelKeys: the service first, then its action.
 */
public class ActionIdentifier {

  /**
   * The order numbers set the levels: each service key holds its actions as children.
   */
  @Parameter
  @MetadataKeyPart(order = 1)
  private String service;

  @Parameter
  @MetadataKeyPart(order = 2)
  private String action;

  public String getService() {
    return service;
  }
}
