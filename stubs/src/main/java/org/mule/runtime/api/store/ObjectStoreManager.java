// Stand-in for the host's object store manager contract.
package org.mule.runtime.api.store;

import java.io.Serializable;

public interface ObjectStoreManager {

  <T extends ObjectStore<? extends Serializable>> T getDefaultPartition();
}
