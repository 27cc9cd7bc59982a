// Stand-in for the host's type builder contract.
package org.mule.metadata.api.builder;

import org.mule.metadata.api.model.MetadataType;

public interface TypeBuilder {

  MetadataType build();
}
