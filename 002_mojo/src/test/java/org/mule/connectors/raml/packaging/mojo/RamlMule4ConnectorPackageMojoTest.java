/*
 * Runs the connector packaging goal against a temporary project and checks the module descriptor
 * it writes. Each test writes RAML files under src/main/raml and builds a goal whose raml field
 * names main.raml. It then executes the goal and reads module-<prefix>.xml from the build
 * directory, where the prefix comes from the project name. The cases cover which RAML is picked,
 * which setups fail, and the rewrite of one descriptor.
 */
package org.mule.connectors.raml.packaging.mojo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.apache.maven.model.Build;
import org.apache.maven.plugin.MojoExecutionException;
import org.apache.maven.project.MavenProject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.mule.connectors.raml.packaging.mojo.exception.RAMLNotFoundException;

public class RamlMule4ConnectorPackageMojoTest {

  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  /**
   * The goal with its fields set as Maven sets them from the defaults, for a project folder.
   */
  private RamlMule4ConnectorPackageMojo mojo(String name, File buildDirectory) throws Exception {
    File basedir = folder.getRoot();
    MavenProject project = new MavenProject();
    project.setName(name);
    project.setGroupId("com.example");
    project.setVersion("2.1.0");
    project.setBuild(new Build());
    project.getBuild().setDirectory(buildDirectory.getAbsolutePath());
    // raml names main.raml even in tests that never write it, which is how the single-file
    // fallback is reached.
    RamlMule4ConnectorPackageMojo mojo = new RamlMule4ConnectorPackageMojo();
    set(mojo, "raml", basedir + "/src/main/raml/main.raml");
    set(mojo, "ramlSource", basedir + "/src/main/raml");
    set(mojo, "specFormat", "raml");
    set(mojo, "parser", "RAMLParser");
    set(mojo, "packageConnector", true);
    set(mojo, "mavenProject", project);
    return mojo;
  }

  private static void set(Object target, String field, Object value) throws Exception {
    Field declared = target.getClass().getDeclaredField(field);
    declared.setAccessible(true);
    declared.set(target, value);
  }

  /**
   * Every file gets the same content, so files are told apart only by name. The parent folders are
   * created on the first call.
   */
  private void raml(String name) throws Exception {
    Path raml = folder.getRoot().toPath().resolve("src/main/raml/" + name);
    Files.createDirectories(raml.getParent());
    Files.write(raml, "#%RAML 1.0\ntitle: Orders\n".getBytes(StandardCharsets.UTF_8));
  }

  /**
   * "Orders API" gives module-orders-api.xml under src/main/resources in the build directory.
   */
  private String descriptor(File buildDirectory, String prefix) throws Exception {
    return new String(Files.readAllBytes(buildDirectory.toPath().resolve("src/main/resources/module-" + prefix + ".xml")),
                      StandardCharsets.UTF_8);
  }

  @Test
  public void theExplicitRamlFileWins() throws Exception {
    // Both files exist; the explicit main.raml is chosen over other.raml.
    raml("main.raml");
    raml("other.raml");
    File target = folder.newFolder("target");
    mojo("Orders API", target).execute();
    String descriptor = descriptor(target, "orders-api");
    assertTrue(descriptor, descriptor.contains("name=\"Orders API\" prefix=\"orders-api\" groupId=\"com.example\" version=\"2.1.0\""));
    assertTrue(descriptor, descriptor.contains("spec=\"main.raml\""));
  }

  @Test
  public void theSingleRamlInTheSourceFolder() throws Exception {
    // main.raml is absent, so the one file in the folder is used.
    raml("orders.raml");
    File target = folder.newFolder("target");
    mojo("Orders", target).execute();
    assertTrue(descriptor(target, "orders").contains("spec=\"orders.raml\""));
  }

  @Test
  public void noneOrTwoRamlFilesFail() throws Exception {
    // Both with no RAML and with two files, neither of them main.raml, the cause is
    // RAMLNotFoundException; the same target is reused.
    File target = folder.newFolder("target");
    MojoExecutionException none = assertThrows(MojoExecutionException.class, () -> mojo("Orders", target).execute());
    assertEquals("Failed to build connector", none.getMessage());
    assertTrue(none.getCause() instanceof RAMLNotFoundException);
    raml("a.raml");
    raml("b.raml");
    MojoExecutionException two = assertThrows(MojoExecutionException.class, () -> mojo("Orders", target).execute());
    assertTrue(two.getCause() instanceof RAMLNotFoundException);
  }

  @Test
  public void anUnknownSpecFormatFails() throws Exception {
    raml("orders.raml");
    RamlMule4ConnectorPackageMojo mojo = mojo("Orders", folder.newFolder("target"));
    set(mojo, "specFormat", "wsdl");
    System.clearProperty("javax.xml.accessExternalSchema");
    assertEquals("Failed to build connector", assertThrows(MojoExecutionException.class, mojo::execute).getMessage());
    // External schemas are open to the generator before it starts, not once it has succeeded.
    assertEquals("all", System.getProperty("javax.xml.accessExternalSchema"));
  }

  /**
   * The rewrite reads target/ under the working directory, so the build goes there.
   */
  @Test
  public void theBoxConnectorDescriptorIsRewritten() throws Exception {
    raml("box.raml");
    // A relative File resolves against the working directory. The old descriptor is deleted first
    // so that a file left by an earlier run cannot pass the check. The file keeps the name
    // module-box-connector.xml while its name and prefix change.
    File target = new File("target");
    Files.deleteIfExists(Paths.get("target/src/main/resources/module-box-connector.xml"));
    mojo("Box Connector", target).execute();
    String descriptor = descriptor(target, "box-connector");
    assertTrue(descriptor, descriptor.contains("name=\"mule-box-connector\" prefix=\"mule-box-connector\""));
  }
}
