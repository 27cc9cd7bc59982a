// Stand-in for the connector generator: collects the settings and writes only the connector's module descriptor.
package org.mule.connectivity.restconnect.api;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public class RestConnect {

  private File spec;
  private SpecFormat specFormat;
  private Parser parser;
  private ConnectorType connectorType;
  private String apiName;
  private String version;
  private String groupId;
  private Path outputDir;
  private boolean packageConnector;

  public static RestConnect getInstance() {
    return new RestConnect();
  }

  public RestConnect createConnectorFromSpec(File spec, SpecFormat specFormat, Parser parser, ConnectorType connectorType) {
    this.spec = spec;
    this.specFormat = specFormat;
    this.parser = parser;
    this.connectorType = connectorType;
    return this;
  }

  public RestConnect withApiName(String apiName) {
    this.apiName = apiName;
    return this;
  }

  public RestConnect withVersion(String version) {
    this.version = version;
    return this;
  }

  public RestConnect withGroupId(String groupId) {
    this.groupId = groupId;
    return this;
  }

  public RestConnect withOutputDir(Path outputDir) {
    this.outputDir = outputDir;
    return this;
  }

  public RestConnect withPackageConnector(boolean packageConnector) {
    this.packageConnector = packageConnector;
    return this;
  }

  /**
   * Writes src/main/resources/module-{prefix}.xml under the output directory, the prefix being the
   * api name in lower case with spaces as hyphens.
   */
  public void run() throws Exception {
    if (!spec.isFile()) {
      throw new IllegalArgumentException("Spec not found: " + spec);
    }
    String prefix = apiName.trim().toLowerCase().replaceAll("\\s+", "-");
    Path descriptor = outputDir.resolve("src/main/resources/module-" + prefix + ".xml");
    Files.createDirectories(descriptor.getParent());
    Files.write(descriptor, ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
        + "<module name=\"" + apiName + "\" prefix=\"" + prefix + "\" groupId=\"" + groupId + "\" version=\"" + version
        + "\" spec=\"" + spec.getName() + "\" specFormat=\"" + specFormat + "\" parser=\"" + parser
        + "\" connectorType=\"" + connectorType + "\" packaged=\"" + packageConnector + "\"/>\n")
        .getBytes(StandardCharsets.UTF_8));
  }
}
