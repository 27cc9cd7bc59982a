// Stand-in for the host's object store failure.
package org.mule.runtime.api.store;

import org.mule.runtime.api.exception.MuleException;

public class ObjectStoreException extends MuleException {

  public ObjectStoreException(String message) {
    super(message);
  }
}
