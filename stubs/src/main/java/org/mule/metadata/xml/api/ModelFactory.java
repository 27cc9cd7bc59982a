// Stand-in for the host's XML model factory: holds a parsed XSD or example document for XmlTypeLoader.
package org.mule.metadata.xml.api;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

public class ModelFactory {

  private final Document document;
  private final boolean example;

  private ModelFactory(String content, boolean example) {
    try {
      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      factory.setNamespaceAware(true);
      this.document = factory.newDocumentBuilder().parse(new ByteArrayInputStream(content.getBytes(StandardCharsets.UTF_8)));
    } catch (Exception e) {
      throw new IllegalArgumentException("Invalid XML: " + e.getMessage(), e);
    }
    this.example = example;
  }

  public static ModelFactory fromExample(String exampleXml) {
    return new ModelFactory(exampleXml, true);
  }

  public static ModelFactory fromSchema(String schemaXml) {
    return new ModelFactory(schemaXml, false);
  }

  Document getDocument() {
    return document;
  }

  boolean isExample() {
    return example;
  }
}
