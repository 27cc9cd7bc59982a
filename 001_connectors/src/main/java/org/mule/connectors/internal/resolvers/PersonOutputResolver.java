/*
 * Resolves Person metadata for the getUser operation. The key string picks where the output type
 * comes from: a hand-built object, a JSON schema, a RAML file, an XML example or the Person class.
 * The attributes type is a fixed object with age and gender fields. A null or empty key fails both
 * resolutions, and an unknown key gives a null output type. The file-based loaders read classpath
 * resources and turn read errors or empty load results into RESOURCE_UNAVAILABLE failures.
 */
package org.mule.connectors.internal.resolvers;

import java.io.IOException;
import java.net.URL;
import java.nio.charset.Charset;

import org.apache.commons.io.IOUtils;
import org.mule.connectors.api.model.Person;
import org.mule.metadata.api.builder.ObjectTypeBuilder;
import org.mule.metadata.api.model.MetadataType;
import org.mule.metadata.json.api.JsonTypeLoader;
import org.mule.metadata.raml.api.JsonRamlTypeLoader;
import org.mule.metadata.xml.api.ModelFactory;
import org.mule.metadata.xml.api.XmlTypeLoader;
import org.mule.runtime.api.metadata.MetadataContext;
import org.mule.runtime.api.metadata.MetadataResolvingException;
import org.mule.runtime.api.metadata.resolving.AttributesTypeResolver;
import org.mule.runtime.api.metadata.resolving.FailureCode;
import org.mule.runtime.api.metadata.resolving.OutputTypeResolver;

public class PersonOutputResolver implements OutputTypeResolver<String>, AttributesTypeResolver<String> {


  @Override
  public String getResolverName() {
    return "personResolver";
  }


  /**
   * Any non-empty key, known or not, yields the same object with a numeric age and a string
   * gender.
   */
  @Override
  public MetadataType getAttributesType(MetadataContext context, String personType) throws MetadataResolvingException {
    // Null is checked first, so isEmpty is never called on null.
    if (personType == null || personType.isEmpty()) {
      throw new MetadataResolvingException("No metadata available for an empty name [attributes]", FailureCode.INVALID_METADATA_KEY);
    }
    ObjectTypeBuilder objectType = context.getTypeBuilder().objectType();

    objectType.addField().key("age").value().numberType();
    objectType.addField().key("gender").value().stringType();

    return objectType.build();
  }

  /**
   * Exact, case-sensitive matches choose the source; for example, FromJava matches nothing and
   * falls through to the null type below.
   */
  @Override
  public MetadataType getOutputType(MetadataContext context, String personType) throws MetadataResolvingException
  {
    if (personType == null || personType.isEmpty())
    {
      throw new MetadataResolvingException("No metadata available for an empty name", FailureCode.INVALID_METADATA_KEY);
    }

    if ("fromJava".equals(personType))
    {
      return loadFromJava(context);
    }
    else if ("fromJson".equals(personType))
    {
      return loadFromJsonSchema();
    }
    else if ("fromRaml".equals(personType))
    {
      return loadFromRaml();
    }
    else if ("fromXml".equals(personType))
    {
      return loadFromXml();
    }
    else if ("fromClass".equals(personType))
    {
      return loadFromClass(context);
    }
    //Voids.
    return context.getTypeBuilder().nullType().build();
  }

  /**
   * Reads person.raml from the classpath with the platform default charset and passes both its
   * text and its file path to the RAML loader. An IOException reports a missing file, while an
   * empty load reports unusable content.
   */
  private MetadataType loadFromRaml() throws MetadataResolvingException {
    try {
      URL ramlResource = getClass().getClassLoader().getResource("person.raml");
      return new JsonRamlTypeLoader(IOUtils.toString(ramlResource, Charset.defaultCharset()), ramlResource.getFile()).load(null).orElseThrow(() -> new MetadataResolvingException("Unable to get metadata from raml file", FailureCode.RESOURCE_UNAVAILABLE));
    } catch (IOException e) {
      throw new MetadataResolvingException("Unable to find raml file", FailureCode.RESOURCE_UNAVAILABLE);
    }
  }

  /**
   * Follows the same pattern for person.json, without a path argument.
   */
  private MetadataType loadFromJsonSchema() throws MetadataResolvingException {
    try {
      URL jsonSchemaResource = getClass().getClassLoader().getResource("person.json");
      return new JsonTypeLoader(IOUtils.toString(jsonSchemaResource, Charset.defaultCharset())).load(null).orElseThrow(() -> new MetadataResolvingException("Unable to get metadata from json file", FailureCode.RESOURCE_UNAVAILABLE));
    } catch (IOException e) {
      throw new MetadataResolvingException("Unable to find json schema file", FailureCode.RESOURCE_UNAVAILABLE);
    }
  }

  /**
   * Builds an XML model from person.xml, treating it as an example document rather than a schema,
   * then loads its type.
   */
  private MetadataType loadFromXml() throws MetadataResolvingException {
    try {
      URL xmlResource = getClass().getClassLoader().getResource("person.xml");
      return new XmlTypeLoader(ModelFactory.fromExample(IOUtils.toString(xmlResource, Charset.defaultCharset()))).load(null).orElseThrow(() -> new MetadataResolvingException("Unable to get metadata from xml file", FailureCode.RESOURCE_UNAVAILABLE));
    } catch (IOException e) {
      throw new MetadataResolvingException("Unable to find xml schema file", FailureCode.RESOURCE_UNAVAILABLE);
    }
  }

  /**
   * Built in code with string fields name and lastName, so no resource is needed.
   */
  private MetadataType loadFromJava(MetadataContext context)
  {
    ObjectTypeBuilder objectType = context.getTypeBuilder().objectType();

    objectType.addField().key("name").value().stringType();
    objectType.addField().key("lastName").value().stringType();

    return objectType.build();
  }

  /**
   * Derives the type from the Person class through the context's type loader.
   */
  private MetadataType loadFromClass(MetadataContext context)
  {
    return context.getTypeLoader().load(Person.class);
  }

  @Override
  public String getCategoryName() {
    return "personCategory";
  }
}
