// Stand-in for the host's XML type loader: a schema element or an example document becomes an XML object type.
package org.mule.metadata.xml.api;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.mule.metadata.api.builder.BaseTypeBuilder;
import org.mule.metadata.api.builder.ObjectTypeBuilder;
import org.mule.metadata.api.model.MetadataFormat;
import org.mule.metadata.api.model.MetadataType;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class XmlTypeLoader {

  private static final String XSD = "http://www.w3.org/2001/XMLSchema";

  private final ModelFactory model;

  public XmlTypeLoader(ModelFactory model) {
    this.model = model;
  }

  /**
   * For an example, the identifier is ignored and the root element is typed. For a schema, the
   * identifier names a top-level element, as "name", "prefix:name" or "{namespace}name".
   */
  public Optional<MetadataType> load(String identifier) {
    Element root = model.getDocument().getDocumentElement();
    BaseTypeBuilder builder = BaseTypeBuilder.create(MetadataFormat.XML);
    if (model.isExample()) {
      fromExample(root, builder);
      return Optional.of(builder.build());
    }
    if (identifier == null) {
      return Optional.empty();
    }
    // Only the part after the last } or : is kept, so {urn:a}Order becomes Order. This stub
    // therefore matches a top-level element by local name and ignores the namespace, whereas the
    // metadata library resolves the qualified name.
    String name = identifier.substring(Math.max(identifier.lastIndexOf('}'), identifier.lastIndexOf(':')) + 1);
    Element element = topLevel(root, "element", name);
    if (element == null) {
      return Optional.empty();
    }
    fromSchemaElement(root, element, builder);
    return Optional.of(builder.build());
  }

  private void fromExample(Element element, BaseTypeBuilder builder) {
    Map<String, List<Element>> children = new LinkedHashMap<>();
    for (Element child : children(element, null)) {
      children.computeIfAbsent(child.getLocalName(), k -> new ArrayList<>()).add(child);
    }
    if (children.isEmpty()) {
      builder.stringType();
      return;
    }
    ObjectTypeBuilder object = builder.objectType();
    children.forEach((name, elements) -> {
      BaseTypeBuilder value = object.addField().key(name).value();
      if (elements.size() > 1) {
        BaseTypeBuilder item = BaseTypeBuilder.create(MetadataFormat.XML);
        fromExample(elements.get(0), item);
        value.arrayType().of(item.build());
      } else {
        fromExample(elements.get(0), value);
      }
    });
  }

  private void fromSchemaElement(Element schema, Element element, BaseTypeBuilder builder) {
    if (element.hasAttribute("ref")) {
      Element referenced = topLevel(schema, "element", localName(element.getAttribute("ref")));
      if (referenced != null) {
        element = referenced;
      }
    }
    if ("unbounded".equals(element.getAttribute("maxOccurs"))
        || element.getAttribute("maxOccurs").matches("[2-9]|\\d\\d+")) {
      BaseTypeBuilder item = BaseTypeBuilder.create(MetadataFormat.XML);
      fromSchemaType(schema, element, item);
      builder.arrayType().of(item.build());
    } else {
      fromSchemaType(schema, element, builder);
    }
  }

  private void fromSchemaType(Element schema, Element element, BaseTypeBuilder builder) {
    List<Element> inline = children(element, "complexType");
    Element complexType = !inline.isEmpty() ? inline.get(0)
        : element.hasAttribute("type") ? topLevel(schema, "complexType", localName(element.getAttribute("type"))) : null;
    if (complexType == null) {
      simpleType(localName(element.getAttribute("type")), builder);
      return;
    }
    ObjectTypeBuilder object = builder.objectType();
    addParticles(schema, complexType, object);
  }

  private void addParticles(Element schema, Element group, ObjectTypeBuilder object) {
    for (Element child : children(group, null)) {
      if ("element".equals(child.getLocalName())) {
        String name = child.hasAttribute("name") ? child.getAttribute("name") : localName(child.getAttribute("ref"));
        fromSchemaElement(schema, child, object.addField().key(name).value());
      } else if ("attribute".equals(child.getLocalName())) {
        simpleType(localName(child.getAttribute("type")), object.addField().key("@" + child.getAttribute("name")).value());
      } else if (!"annotation".equals(child.getLocalName())) {
        // Wrappers such as sequence, choice, complexContent and extension are walked only for the
        // elements and attributes inside them, so an extension's base type adds no fields here,
        // though in XSD an extended type inherits its base type's content.
        addParticles(schema, child, object);
      }
    }
  }

  private void simpleType(String type, BaseTypeBuilder builder) {
    switch (type) {
      case "int":
      case "integer":
      case "long":
      case "short":
      case "byte":
      case "positiveInteger":
      case "nonNegativeInteger":
        builder.numberType().integer();
        break;
      case "decimal":
      case "double":
      case "float":
        builder.numberType();
        break;
      case "boolean":
        builder.booleanType();
        break;
      case "date":
        builder.dateType();
        break;
      case "dateTime":
        builder.localDateTimeType();
        break;
      case "time":
        builder.localTimeType();
        break;
      default:
        builder.stringType();
    }
  }

  private Element topLevel(Element schema, String kind, String name) {
    return children(schema, kind).stream().filter(e -> name.equals(e.getAttribute("name"))).findFirst().orElse(null);
  }

  private static String localName(String qName) {
    return qName.substring(qName.indexOf(':') + 1);
  }

  private List<Element> children(Element parent, String xsdName) {
    List<Element> result = new ArrayList<>();
    for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
      if (node instanceof Element
          && (xsdName == null || (XSD.equals(node.getNamespaceURI()) && xsdName.equals(node.getLocalName())))) {
        result.add((Element) node);
      }
    }
    return result;
  }
}
