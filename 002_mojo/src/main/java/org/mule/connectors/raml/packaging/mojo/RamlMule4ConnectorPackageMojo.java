/*
 * Maven goal that generates a Mule 4 smart connector from an API spec and then patches one
 * generated descriptor file. It first picks the spec: the configured raml path if that file
 * exists, otherwise the only .raml file directly inside ramlSource. That path, the spec format,
 * the parser and the project's name, version, groupId and build directory go to the RestConnect
 * builder, whose run performs generation. If the descriptor exists afterwards, its identifiers are
 * rewritten in place. Any exception is rethrown as a MojoExecutionException.
 */
package org.mule.connectors.raml.packaging.mojo;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.maven.plugin.AbstractMojo;
import org.apache.maven.plugin.MojoExecutionException;
import org.apache.maven.plugin.logging.Log;
import org.apache.maven.plugins.annotations.Component;
import org.apache.maven.plugins.annotations.Mojo;
import org.apache.maven.plugins.annotations.Parameter;
import org.apache.maven.project.MavenProject;
import org.apache.maven.project.MavenProjectHelper;
import org.mule.connectivity.restconnect.api.ConnectorType;
import org.mule.connectivity.restconnect.api.Parser;
import org.mule.connectivity.restconnect.api.RestConnect;
import org.mule.connectivity.restconnect.api.SpecFormat;
import org.mule.connectivity.restconnect.internal.util.MojoUtils;
import org.mule.connectors.raml.packaging.mojo.exception.RAMLNotFoundException;

@Mojo(name = "raml-mule4-connector-package", requiresProject = false)
public class RamlMule4ConnectorPackageMojo extends AbstractMojo {

  /**
   * Property controlling which protocols may be used for external schema access
   */
  private static final String JAVAX_XML_ACCESS_EXTERNAL_SCHEMA = "javax.xml.accessExternalSchema";
  /**
   * Value for the external-schema property that permits every protocol.
   */
  private static final String ALL = "all";

  /**
   * Preferred spec path, used only when a file exists there; otherwise ramlSource is scanned.
   */
  @Parameter(property = "raml", readonly = true, defaultValue = "${project.basedir}/src/main/raml/main.raml")
  private String raml;

  /**
   * Supplies the API name, version, groupId and output directory handed to the generator.
   */
  @Parameter(defaultValue = "${project}", readonly = true)
  private MavenProject mavenProject;

  @Component
  private MavenProjectHelper mavenProjectHelper;

  /**
   * Directory scanned, non-recursively, for a fallback .raml file when raml does not exist.
   */
  @Parameter(property = "project.build.ramlSource", readonly = true, defaultValue = "${project.basedir}/src/main/raml")
  private String ramlSource;

  /**
   * Converted with SpecFormat.getFromString before generation.
   */
  @Parameter(property = "specFormat", defaultValue = "raml")
  private String specFormat;

  /**
   * Converted with Parser.getFromString before generation.
   */
  @Parameter(property = "parser", defaultValue = "RAMLParser")
  private String parser;

  /**
   * Forwarded unchanged to withPackageConnector.
   */
  @Parameter(property = "packageConnector", defaultValue = "true")
  private boolean packageConnector;

  @Parameter(property = "name")
  private String name;

  public void execute()
      throws MojoExecutionException {
    final Log logger = getLog();
    try {
      logger.debug("Default RAML file: " + raml);
      logger.debug("RAML source location: " + ramlSource);
      // Set before generation, which may read external schemas; it stays in effect for the rest of
      // the JVM, so later plugins in the same build inherit it.
      System.setProperty(JAVAX_XML_ACCESS_EXTERNAL_SCHEMA, ALL);
      // The spec path passed to MojoUtils.getMainRamlFile is resolved lazily: the orElseGet branch
      // runs only when the raml file is missing.
      RestConnect.getInstance().createConnectorFromSpec(
                                                MojoUtils.getMainRamlFile(
                                                                Optional.of(raml)
                                                                    .map(File::new)
                                                                    .filter(File::exists)
                                                                    .map(File::getAbsolutePath)
                                                                    .orElseGet(() -> {
                                                                      // listFiles returns null for a missing or
                                                                      // non-directory path, so that case becomes an empty
                                                                      // array and ends in RAMLNotFoundException; the
                                                                      // suffix check is case-sensitive and only top-level
                                                                      // entries are considered.
                                                                      final List<String> result =
                                                                          Stream.of(Optional.ofNullable(new File(ramlSource).listFiles())
                                                                              .orElse(new File[0]))
                                                                              .map(File::getAbsolutePath)
                                                                              .filter(fileName -> fileName.endsWith(".raml"))
                                                                              .collect(Collectors.toList());
                                                                      // Two candidates, for example a.raml and b.raml,
                                                                      // cannot be told apart, so selection fails instead
                                                                      // of guessing.
                                                                      if (result.size() > 1) {
                                                                        throw new RAMLNotFoundException();
                                                                      }
                                                                      if (result.size() == 0) {
                                                                        throw new RAMLNotFoundException();
                                                                      }
                                                                      // Exactly one candidate remains here, so it is the
                                                                      // chosen spec.
                                                                      return result.get(0);
                                                                    })),
                                                SpecFormat.getFromString(specFormat),
                                                Parser.getFromString(parser),
                                                ConnectorType.SmartConnector)
                                                    .withApiName(mavenProject.getName())
                                                    .withVersion(mavenProject.getVersion())
                                                    .withGroupId(mavenProject.getGroupId())
                                                    .withOutputDir(Paths.get(mavenProject.getBuild().getDirectory()))
                                                    .withPackageConnector(packageConnector)
                                                    .run();
      // Relative path, so it resolves against the JVM working directory rather than the build
      // directory passed to withOutputDir.
      final Path boxConnectorDescriptorPath = Paths.get("target/src/main/resources/module-box-connector.xml");
      if (Files.exists(boxConnectorDescriptorPath)) {
        final byte[] bytes = Files.readAllBytes(boxConnectorDescriptorPath);
        // replaceAll treats its first argument as a regex, but this pattern has no special
        // characters, so it matches literally; the name attribute with spaces and capitals is left
        // untouched by it and needs its own replace.
        final String descriptorFile = new String(bytes, StandardCharsets.UTF_8)
            .replaceAll("box-connector", "mule-box-connector")
            .replace("name=\"Box Connector\"", "name=\"mule-box-connector\"")
            .replace("property_client-id", "property_clientId")
            .replace("property_client-secret", "property_clientSecret")
            .replace("property_local-callback-path", "property_localCallbackPath")
            .replace("property_local-callback-config", "property_localCallbackConfig")
            .replace("property_external-callback-url", "property_externalCallbackUrl")
            .replace("property_local-authorization-url", "property_localAuthorizationUrl")
            .replace("property_authorization-url", "property_authorizationUrl")
            .replace("property_access-token-url", "property_accessTokenUrl")
            .replace("BOX-CONNECTOR", "MULE-BOX-CONNECTOR");
        // Overwrites the descriptor in place with the rewritten UTF-8 text.
        Files.write(boxConnectorDescriptorPath, descriptorFile.getBytes("UTF-8"));
      }
    } catch (Exception e) {
      // Wraps every failure, including RAMLNotFoundException from spec selection, so Maven reports
      // a failed build.
      throw new MojoExecutionException("Failed to build connector", e);
    }
  }

}
