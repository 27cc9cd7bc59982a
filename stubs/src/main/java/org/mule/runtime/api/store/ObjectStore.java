// Stand-in for the host's object store contract.
package org.mule.runtime.api.store;

import java.io.Serializable;

/**
 * Lacks the host store's clear, allKeys and isPersistent operations.
 */
public interface ObjectStore<T extends Serializable> {

  boolean contains(String key) throws ObjectStoreException;

  void store(String key, T value) throws ObjectStoreException;

  T retrieve(String key) throws ObjectStoreException;

  T remove(String key) throws ObjectStoreException;
}
