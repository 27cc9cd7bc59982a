/*
 * Declares the Metadata extension. It registers the operations class, the connection provider, the
 * polling listener source and the exported Person model, plus one optional configuration parameter
 * whose suggested values come from a static provider.
 */
package org.mule.connectors.internal;

import org.mule.connectors.api.model.Person;
import org.mule.connectors.internal.connection.MetadataConnectionProvider;
import org.mule.connectors.internal.operations.MetadataListener;
import org.mule.connectors.internal.operations.MetadataOperations;
import org.mule.connectors.internal.providers.StaticParameterValueProvider;
import org.mule.runtime.extension.api.annotation.Export;
import org.mule.runtime.extension.api.annotation.Extension;
import org.mule.runtime.extension.api.annotation.Operations;
import org.mule.runtime.extension.api.annotation.Sources;
import org.mule.runtime.extension.api.annotation.connectivity.ConnectionProviders;
import org.mule.runtime.extension.api.annotation.param.Optional;
import org.mule.runtime.extension.api.annotation.param.Parameter;
import org.mule.runtime.extension.api.annotation.values.OfValues;

@Extension(name = "Metadata")
@Operations(MetadataOperations.class)
@ConnectionProviders(MetadataConnectionProvider.class)
@Sources(MetadataListener.class)
@Export(classes = {Person.class})
public class MetadataConnector
{

  // Optional, so the field stays null when a config omits it; the suggested values ADMIN, READER
  // and WRITER come from StaticParameterValueProvider.
  @Parameter
  @Optional
  @OfValues(StaticParameterValueProvider.class)
  private String configParam;

  // Returns the configured value, or null when the optional parameter was not set.
  public String getConfigParam()
  {
    return configParam;
  }
}
