package org.xml.element;

import java.io.IOException;
import java.util.Vector;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

/**
 * Node that keeps its children in order, each with its XmlPullParser event type: child elements
 * (XmlElement) and text of the other kinds.
 */
public class XmlNode {

	protected Vector children;
	protected Vector types;

	public void addChild(int type, Object child) {
		if (children == null) {
			children = new Vector();
			types = new Vector();
		}
		if (child instanceof XmlElement) {
			((XmlElement) child).setParent(this);
		}
		children.addElement(child);
		types.addElement(type);
	}

	public int getChildCount() {
		return children == null ? 0 : children.size();
	}

	public Object getChild(int i) {
		return children.elementAt(i);
	}

	public int getType(int i) {
		return (Integer) types.elementAt(i);
	}

	/**
	 * The first element below this node with the given namespace (any, when null) and name,
	 * searched depth first; null when there is none.
	 */
	public XmlElement findElement(String namespace, String name) {
		return searchFrom(this, namespace, name);
	}

	private static XmlElement searchFrom(XmlNode node, String namespace, String name) {
		for (int i = 0; i < node.getChildCount(); i++) {
			if (node.getType(i) != XmlPullParser.START_TAG) continue;
			XmlElement element = (XmlElement) node.getChild(i);
			if (name.equals(element.getName()) && (namespace == null || namespace.equals(element.getNamespace()))) {
				return element;
			}
			XmlElement found = searchFrom(element, namespace, name);
			if (found != null) return found;
		}
		return null;
	}

	/**
	 * Reads children from the parser, which stands on the first token after the start tag, up to
	 * the end tag of this node (or the end of the document).
	 */
	public void read(XmlPullParser parser) throws IOException, XmlPullParserException {
		while (true) {
			int type = parser.getEventType();
			if (type == XmlPullParser.END_TAG || type == XmlPullParser.END_DOCUMENT) {
				return;
			}
			if (type == XmlPullParser.START_TAG) {
				XmlElement element = new XmlElement();
				element.namespace = parser.getNamespace();
				element.name = parser.getName();
				addChild(XmlPullParser.START_TAG, element);
				element.read(parser);
			} else {
				if (parser.getText() != null) {
					addChild(type, type == XmlPullParser.ENTITY_REF ? parser.getName() : parser.getText());
				}
				parser.nextToken();
			}
		}
	}

	public void write(XmlSerializer writer) throws IOException {
		writeChildren(writer);
	}

	public void writeChildren(XmlSerializer writer) throws IOException {
		for (int i = 0; i < getChildCount(); i++) {
			Object child = getChild(i);
			switch (getType(i)) {
				case XmlPullParser.START_TAG:
					((XmlElement) child).write(writer);
					break;
				case XmlPullParser.TEXT:
					writer.text((String) child);
					break;
				case XmlPullParser.IGNORABLE_WHITESPACE:
					writer.ignorableWhitespace((String) child);
					break;
				case XmlPullParser.CDSECT:
					writer.cdsect((String) child);
					break;
				case XmlPullParser.COMMENT:
					writer.comment((String) child);
					break;
				case XmlPullParser.ENTITY_REF:
					writer.entityRef((String) child);
					break;
				case XmlPullParser.PROCESSING_INSTRUCTION:
					writer.processingInstruction((String) child);
					break;
				case XmlPullParser.DOCDECL:
					writer.docdecl((String) child);
					break;
				default:
					break;
			}
		}
	}
}
