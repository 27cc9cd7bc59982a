// Stand-in for the host's class type loader contract.
package org.mule.metadata.api;

import org.mule.metadata.api.model.MetadataType;

public interface ClassTypeLoader {

  MetadataType load(Class<?> type);
}
