// Stand-in for the host's object store manager: one default partition held in memory.
package org.mule.runtime.host;

import java.io.Serializable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.mule.runtime.api.store.ObjectStore;
import org.mule.runtime.api.store.ObjectStoreException;
import org.mule.runtime.api.store.ObjectStoreManager;

public class InMemoryObjectStoreManager implements ObjectStoreManager {

  private final InMemoryObjectStore defaultPartition = new InMemoryObjectStore();

  @Override
  @SuppressWarnings("unchecked")
  public <T extends ObjectStore<? extends Serializable>> T getDefaultPartition() {
    return (T) defaultPartition;
  }

  private static class InMemoryObjectStore implements ObjectStore<Serializable> {

    private final Map<String, Serializable> entries = new ConcurrentHashMap<>();

    @Override
    public boolean contains(String key) {
      return entries.containsKey(key);
    }

    @Override
    public void store(String key, Serializable value) throws ObjectStoreException {
      if (value == null) {
        throw new ObjectStoreException("No value to store under " + key);
      }
      // A key already stored is overwritten here, while a Mule ObjectStore throws
      // ObjectAlreadyExistsException for it.
      entries.put(key, value);
    }

    @Override
    public Serializable retrieve(String key) throws ObjectStoreException {
      Serializable value = entries.get(key);
      if (value == null) {
        // Mule throws ObjectDoesNotExistException here, not a plain ObjectStoreException.
        throw new ObjectStoreException("No value stored under " + key);
      }
      return value;
    }

    @Override
    public Serializable remove(String key) throws ObjectStoreException {
      Serializable value = entries.remove(key);
      if (value == null) {
        throw new ObjectStoreException("No value stored under " + key);
      }
      return value;
    }
  }
}
