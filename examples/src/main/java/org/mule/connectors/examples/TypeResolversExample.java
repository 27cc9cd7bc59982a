/*
 * Builds four resolvers from schema paths given as arguments or defaulted, and prints what each
 * returns. The subclasses supply the schema path, and for XML also the element name, that their
 * base classes read. The calls pass null for both context and key.
 */
package org.mule.connectors.examples;

import org.mule.connectors.restconnect.commons.api.datasense.resolver.input.JsonInputTypeResolver;
import org.mule.connectors.restconnect.commons.api.datasense.resolver.output.JsonOutputTypeResolver;
import org.mule.connectors.restconnect.commons.api.datasense.resolver.output.PagingJsonTypeResolver;
import org.mule.connectors.restconnect.commons.api.datasense.resolver.output.XmlOutputTypeResolver;

/**
 * Uses the type resolvers of part 003_api as a generated connector does: its own subclasses name
 * the schema resources, which are looked up on the classpath.
 * Arguments: [jsonSchemaPath [xsdPath qName]].
 */
public class TypeResolversExample {

  public static void main(String[] args) throws Exception {
    String jsonPath = args.length > 0 ? args[0] : "schemas/order.json";
    String xsdPath = args.length > 1 ? args[1] : "schemas/order.xsd";
    // The element name is in {namespace}local form and must name an element declared in the XSD.
    String qName = args.length > 2 ? args[2] : "{http://example.com/orders}order";

    System.out.println("JSON input:  " + new OrderInput(jsonPath).getInputMetadata(null, null));
    System.out.println("JSON output: " + new OrderOutput(jsonPath).getOutputType(null, null));
    System.out.println("Paging:      " + new OrderPages(jsonPath).getStaticMetadata());
    System.out.println("XML output:  " + new OrderXmlOutput(xsdPath, qName).getOutputType(null, null));
  }

  /**
   * Supplies the JSON schema path and the orders category to the base resolver.
   */
  static class OrderInput extends JsonInputTypeResolver {

    private final String path;

    OrderInput(String path) {
      this.path = path;
    }

    @Override
    protected String getSchemaPath() {
      return path;
    }

    @Override
    public String getCategoryName() {
      return "orders";
    }
  }

  /**
   * Output counterpart of OrderInput, reading the same schema.
   */
  static class OrderOutput extends JsonOutputTypeResolver {

    private final String path;

    OrderOutput(String path) {
      this.path = path;
    }

    @Override
    protected String getSchemaPath() {
      return path;
    }

    @Override
    public String getCategoryName() {
      return "orders";
    }
  }

  /**
   * Reads the same schema for paging, and sets no category name.
   */
  static class OrderPages extends PagingJsonTypeResolver {

    private final String path;

    OrderPages(String path) {
      this.path = path;
    }

    @Override
    protected String getSchemaPath() {
      return path;
    }
  }

  /**
   * An XML output type needs both the XSD path and the element to resolve.
   */
  static class OrderXmlOutput extends XmlOutputTypeResolver {

    private final String path;
    private final String qName;

    OrderXmlOutput(String path, String qName) {
      this.path = path;
      this.qName = qName;
    }

    @Override
    protected String getSchemaPath() {
      return path;
    }

    @Override
    protected String getQName() {
      return qName;
    }

    @Override
    public String getCategoryName() {
      return "orders";
    }
  }
}
