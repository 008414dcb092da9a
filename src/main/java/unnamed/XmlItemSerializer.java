/*
 * Converts database items to and from a small XML form. Export puts one element per given item
 * under a selection root: folders and virtual folders become container elements with nested
 * children, other items become item elements with title, type and optional mixins attributes, and
 * the document can be rendered as an indented string declaring UTF-8. Import parses such a string
 * and creates a new item under the target for each element, descending into containers. Errors
 * while building or rendering are rethrown as they are through sneakyThrow.
 */
package unnamed;

import com.fensalix.bfolders.base.ItemDescriber;
import com.fensalix.bfolders.base.SettingsBase;
import com.fensalix.db.ItemIterator;
import com.fensalix.db.Transaction;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class XmlItemSerializer {
  /**
   * Tag and attribute names shared by export and import, so both sides must change together.
   */
  private static final String ITEM_TAG = "item";
  private static final String CONTAINER_TAG = "container";
  private static final String SELECTION_TAG = "selection";
  private static final String TITLE_ATTR = "title";
  private static final String TYPE_ATTR = "type";
  private static final String MIXINS_ATTR = "mixins";

  /**
   * Items are built in array order; an empty array gives an empty root.
   */
  public static Document toXmlDocument( Object[] items, Transaction transaction ) {
    try {
      Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();

      Element selectionSet = document.createElement( SELECTION_TAG );
      for( Object item : items ) {
        selectionSet.appendChild( buildElement( document, item, transaction ) );
      }
      document.appendChild( selectionSet );
      return document;
    } catch( Throwable e ) {
      throw sneakyThrow( e );
    }
  }

  /**
   * Returns only the items made for top-level elements; nested items are created under them but
   * not returned, and an empty root gives an empty list.
   */
  public static List fromXml( String xml, Object target, Transaction transaction ) throws IOException,
      ParserConfigurationException, SAXException {
    List targetItems = new ArrayList();

    Document document = parseXml( xml );
    // The root element must be the document's first child; a leading comment or processing
    // instruction makes this cast throw ClassCastException.
    Element selectionSet = (Element) document.getChildNodes().item( 0 );
    NodeList children = selectionSet.getChildNodes();
    for( int i = 0; i < children.getLength(); i++ ) {
      Object targetItem = importNode( children.item( i ), target, transaction );
      // Text nodes such as indentation whitespace give null and are skipped.
      if( targetItem != null ) {
        targetItems.add( targetItem );
      }
    }
    return targetItems;
  }

  public static String toXmlString( Document document ) {
    try {
      DOMSource source = new DOMSource( document );
      StringWriter writer = new StringWriter();
      StreamResult result = new StreamResult( writer );

      TransformerFactory factory = TransformerFactory.newInstance();
      Transformer transformer = factory.newTransformer();
      // Only sets the encoding named in the XML declaration; the returned Java string is not
      // encoded bytes.
      transformer.setOutputProperty( OutputKeys.ENCODING, "UTF-8" ); // $NON-NLS-1$
      transformer.setOutputProperty( OutputKeys.INDENT, "yes" ); // $NON-NLS-1$
      transformer.transform( source, result );

      writer.flush();

      return writer.toString();
    } catch( Throwable e ) {
      throw sneakyThrow( e );
    }
  }

  private static Document parseXml( String xml ) throws IOException, ParserConfigurationException, SAXException {
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    // the serialized selection never carries a DOCTYPE, so refuse one to keep external entities out
    factory.setFeature( "http://apache.org/xml/features/disallow-doctype-decl", true );
    DocumentBuilder builder = factory.newDocumentBuilder();
    InputSource is = new InputSource();
    is.setCharacterStream( new StringReader( xml ) );
    // Input with a DOCTYPE therefore fails here with a SAXException.
    return builder.parse( is );
  }

  private static Element buildElement( Document xmlDocument, Object item, Transaction transaction ) {
    Element newElement = null;
    if( item instanceof ContainerNode ) {
      // a virtual folder corresponds to a folder container element, with the items it lists as subelements
      newElement = xmlDocument.createElement( CONTAINER_TAG );
      newElement.setAttribute( TITLE_ATTR, ( (ContainerNode) item ).getName() );
      // Typed as a folder so import recreates it as a real folder.
      newElement.setAttribute( TYPE_ATTR, "jla:Folder" );
      for( Object child : ( (ContainerNode) item ).getChildren() ) {
        newElement.appendChild( buildElement( xmlDocument, child, transaction ) );
      }
      return newElement;
    }
    String type = transaction.getPrimaryType( item );
    if( "jla:Folder".equals( type ) ) {
      // a folder corresponds to a container element, with its child items as subelements
      newElement = createItemElement( xmlDocument, CONTAINER_TAG, item, transaction );
      ItemIterator folderContents = transaction.getItems( item );
      while( folderContents.hasNext() ) {
        Object child = folderContents.nextItem();
        String childType = transaction.getPrimaryType( child );
        // recurse for child containers, otherwise simply add elements
        if( "jla:Folder".equals( childType ) ) {
          newElement.appendChild( buildElement( xmlDocument, child, transaction ) );
        } else {
          newElement.appendChild( createItemElement( xmlDocument, ITEM_TAG, child, transaction ) );
        }
      }
    } else {
      // otherwise we have an item
      newElement = createItemElement( xmlDocument, ITEM_TAG, item, transaction );
    }
    return newElement;
  }

  /**
   * Non-element nodes return null. An element becomes a new item under parent; container children
   * are imported recursively, while every child of a non-container is cast to Element and imported
   * one level down, so such elements must hold only element children.
   */
  private static Object importNode( Node node, Object parent, Transaction transaction ) {
    Object targetItem = null;
    if( node.getNodeType() == Node.ELEMENT_NODE ) {
      Element element = (Element) node;
      targetItem = importItem( element, parent, transaction );
      NodeList children = element.getChildNodes();
      for( int i = 0; i < children.getLength(); i++ ) {
        if( element.getTagName().equals( CONTAINER_TAG ) ) {
          importNode( children.item( i ), targetItem, transaction );
        } else {
          importItem( (Element) children.item( i ), targetItem, transaction );
        }
      }
    }
    return targetItem;
  }

  private static Element createItemElement( Document xmlDocument, String elementName, Object item,
      Transaction transaction ) {
    // The title is the item's description under the current date format settings, so it can vary
    // with those settings.
    String itemTitle = ItemDescriber.describe( item, SettingsBase.getInstance().getFormats(), transaction );
    String itemType = transaction.getPrimaryType( item );

    Element element = xmlDocument.createElement( elementName );
    element.setAttribute( TITLE_ATTR, itemTitle );
    element.setAttribute( TYPE_ATTR, itemType );
    String[] mixins = transaction.getMixins( item );
    if( mixins.length > 0 ) {
      Attr attr = xmlDocument.createAttribute( MIXINS_ATTR );
      for( String mixin : mixins ) {
        // No separator before the first mixin since the attribute is still empty; e.g. mixins m1
        // and m2 give "m1 m2". With none, the attribute is left out.
        if( attr.hasChildNodes() ) {
          attr.appendChild( xmlDocument.createTextNode( " " ) );
        }
        attr.appendChild( xmlDocument.createTextNode( mixin ) );
      }
      element.setAttributeNode( attr );
    }
    return element;
  }

  /**
   * Creates an item of the type attribute under parent; folders store the title as their title and
   * notes as note text, other types keep no title. Mixins are not read back.
   */
  private static Object importItem( Element element, Object parent, Transaction transaction ) {
    String title = element.getAttribute( TITLE_ATTR );
    String type = element.getAttribute( TYPE_ATTR );

    Object newItem = transaction.addItem( parent, type );
    if( "jla:Folder".equals( type ) ) {
      transaction.setPropertyAsString( newItem, "jlas:title", title );
    } else if( "jla:Note".equals( type ) ) {
      transaction.setPropertyAsString( newItem, "jlas:note", title );
    }
    return newItem;
  }

  /**
   * Throws t unchanged and never returns; the unchecked cast to T lets a checked exception leave
   * without being declared, and the RuntimeException return type only lets callers write throw
   * sneakyThrow(e).
   */
  private static <T extends Throwable> RuntimeException sneakyThrow( Throwable t ) throws T {
    throw (T) t;
  }
}
