/*
 * Checks the shared input and output type resolvers by subclassing each one anonymously with only
 * the schema path, qualified name, format or category it needs. Each test then compares the
 * printed type. person.json and person.xsd are read from the test classpath. The resolvers are
 * called with a null context and a null key.
 */
package org.mule.connectors.restconnect.commons.api.datasense.resolver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.mule.connectors.restconnect.commons.api.datasense.resolver.input.FromJsonInputMetadataResolver;
import org.mule.connectors.restconnect.commons.api.datasense.resolver.input.IntegerInputTypeResolver;
import org.mule.connectors.restconnect.commons.api.datasense.resolver.input.JsonInputTypeResolver;
import org.mule.connectors.restconnect.commons.api.datasense.resolver.input.UnspecifiedCsvInputTypeResolver;
import org.mule.connectors.restconnect.commons.api.datasense.resolver.output.DateTimeOutputTypeResolver;
import org.mule.connectors.restconnect.commons.api.datasense.resolver.output.JsonOutputTypeResolver;
import org.mule.connectors.restconnect.commons.api.datasense.resolver.output.PagingJsonTypeResolver;
import org.mule.connectors.restconnect.commons.api.datasense.resolver.output.XmlOutputTypeResolver;
import org.mule.metadata.api.model.MetadataFormat;

public class TypeResolversTest {

  /**
   * The object type built from person.json; each test adds the format prefix, such as json: for
   * the JSON resolvers.
   */
  private static final String PERSON = "object{name: string, age: integer}";

  @Test
  public void staticTypes() throws Exception {
    // The empty anonymous body makes a distinct subclass, so getResolverName must equal that
    // subclass's generated name.
    IntegerInputTypeResolver input = new IntegerInputTypeResolver() {};
    assertEquals("java:integer", input.getInputMetadata(null, "any key").toString());
    assertEquals(input.getClass().getName(), input.getResolverName());
    assertEquals("java:localDateTime", new DateTimeOutputTypeResolver() {
      public String getCategoryName() {
        return "test";
      }
    }.getOutputType(null, null).toString());
  }

  @Test
  public void jsonSchemaInputAndOutput() throws Exception {
    assertEquals("json:" + PERSON, new JsonInputTypeResolver() {
      protected String getSchemaPath() {
        return "person.json";
      }

      public String getCategoryName() {
        return "test";
      }
    }.getInputMetadata(null, null).toString());
    assertEquals("json:" + PERSON, new JsonOutputTypeResolver() {
      protected String getSchemaPath() {
        return "person.json";
      }

      public String getCategoryName() {
        return "test";
      }
    }.getOutputType(null, null).toString());
  }

  @Test
  public void olderJsonResolverKeepsItsFormat() throws Exception {
    // With getFormat returning XML, the result carries the xml prefix even though the schema is
    // JSON, so the format comes from the subclass and not from the schema.
    assertEquals("xml:" + PERSON, new FromJsonInputMetadataResolver() {
      protected MetadataFormat getFormat() {
        return MetadataFormat.XML;
      }

      protected String getSchemaPath() {
        return "person.json";
      }

      public String getCategoryName() {
        return "test";
      }
    }.getInputMetadata(null, null).toString());
  }

  @Test
  public void xmlSchemaElement() throws Exception {
    assertEquals("xml:object{name: string, born: date}", new XmlOutputTypeResolver() {
      protected String getSchemaPath() {
        return "person.xsd";
      }

      // The name is written as {namespace}localName and selects the person element.
      protected String getQName() {
        return "{urn:people}person";
      }

      public String getCategoryName() {
        return "test";
      }
    }.getOutputType(null, null).toString());
  }

  @Test
  public void pagingWrapsTheSchemaTypeInAnArray() {
    // Only the schema path is given; the item type is wrapped in an array in the java format.
    assertEquals("java:array<" + PERSON + ">", new PagingJsonTypeResolver() {
      protected String getSchemaPath() {
        return "person.json";
      }
    }.getStaticMetadata().toString());
  }

  @Test
  public void unspecifiedKeepsOnlyTheFormat() {
    // No schema is read; only the csv format of the any type remains.
    assertEquals("csv:any", new UnspecifiedCsvInputTypeResolver().getStaticMetadata().toString());
  }

  @Test
  public void missingSchemaPathIsNamed() {
    // The message must contain the missing path.
    Exception e = assertThrows(IllegalArgumentException.class, () -> new JsonOutputTypeResolver() {
      protected String getSchemaPath() {
        return "missing.json";
      }

      public String getCategoryName() {
        return "test";
      }
    }.getOutputType(null, null));
    assertTrue(e.getMessage().contains("missing.json"));
  }
}
