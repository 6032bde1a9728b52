/*
 * Models one XML element as a node that keeps its own namespace declarations and attributes, and
 * is filled from and written to XmlPull streams. read takes the declarations and attributes off
 * the parser's start tag, calls the onStart hook, hands the content to the superclass, then checks
 * for the matching end tag. write replays the same data through a serializer. Element lookups are
 * passed up to the parent when one is set.
 */
package org.xml.element;

import java.io.IOException;
import java.util.Vector;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class XmlElement extends XmlNode{

	/**
	 * Each entry is a String[2] of prefix then URI, in the order added; stays null until the first
	 * addNamespace.
	 */
	protected Vector namespaces;
	/**
	 * Each entry is a String[3] of namespace, name and value; while null, getAttributeCount
	 * reports 0.
	 */
	protected Vector attributes;
	protected String namespace;
	protected String name;

	protected XmlNode parent;

	@Override
	public XmlElement findElement(String namespace,String name){
		if(parent==null){
			return super.findElement(namespace, name);
		}else{
			return this.parent.findElement(namespace, name);
		}
	}
	
	public int getAttributeCount(){
		return attributes==null?0:attributes.size();
	}
	
	/**
	 * The index must be below getAttributeCount; the namespace is never null here because
	 * addAttribute stores a null one as an empty string.
	 */
	public String getAttributeNamespace(int i){
		return ((String[])attributes.elementAt(i))[0];
	}
	
	public String getAttributeName(int i){
		return ((String[])attributes.elementAt(i))[1];
	}
	
	public String getAttributeValue(int i){
		return ((String[])attributes.elementAt(i))[2];
	}
	
	public String getName(){
		return name;
	}
	
	public String getNamespace(){
		return namespace;
	}
	
	public String getNamespacePrefix(int i){
		return ((String[])namespaces.elementAt(i))[0];
	}
	
	public String getNamespaceUri(int i){
		return ((String[])namespaces.elementAt(i))[1];
	}
	
	@Override
	public void read(XmlPullParser parser) throws IOException, XmlPullParserException {
		// Only declarations new at this depth are taken: if the outer depth has 2 and this one has
		// 3, only index 2 is added.
		for (int i = parser.getNamespaceCount(parser.getDepth() - 1); i
				< parser.getNamespaceCount(parser.getDepth()); i++) {
			this.addNamespace(parser.getNamespacePrefix (i),
					parser.getNamespaceUri(i));
		}

		for (int i = 0; i < parser.getAttributeCount(); i++) {
			this.addAttribute ( parser.getAttributeNamespace(i),
					parser.getAttributeName(i),  parser.getAttributeValue(i));
		}

		onStart();		
		
		// Both branches call nextToken once: for an empty tag the parser then reports the end tag
		// directly, otherwise it moves to the first content token for the superclass to read.
		if(parser.isEmptyElementTag()){
			parser.nextToken();
		}else{
			parser.nextToken();
			super.read(parser);
			// an element without children gets an empty child of type 7 (ignorable whitespace)
			if(this.getChildCount()==0){
				this.addChild(7, "");
			}
		}
		
		// 3 is the end tag event
		parser.require(3, getNamespace(), getName());

		// Moves past the end tag so the caller's parser sits on the token after this element.
		parser.nextToken();
	}	

	public void addAttribute(String namespace, String name, String value) {
		if(this.attributes ==null)attributes=new Vector();
		if(namespace==null)namespace="";
		// Searches from newest to oldest; on a match a null value removes the attribute, otherwise
		// its value is replaced in place.
		for(int i=attributes.size()-1;i>=0;i--){
			String[] attribute=(String[]) attributes.elementAt(i);
			if(attribute[0].equals(namespace)&&
					attribute[1].equals(name)){
				// only the most recent definition counts ...
				if(value==null)attributes.removeElementAt(i);
				else									 attribute[2]=value;
				return;
			}
		}
		attributes.addElement(new String[]{namespace,name,value});
	}
	
	public void addNamespace(String prefix,String nsp){
		if(this.namespaces ==null)namespaces=new Vector();
		namespaces.addElement(new String[]{prefix,nsp});
	}
	
	/**
	 * Called after the namespaces and attributes of the element have been read.
	 */
	public void onStart() {
	}
	
	protected void setParent(XmlNode parent){
		this.parent=parent;
	}

	@Override
	public void write(XmlSerializer writer) throws IOException {

		// Prefixes are registered before startTag so the serializer declares them on this
		// element's tag.
		if(namespaces!=null){
			for(int i=0;i<namespaces.size();i++){
				writer.setPrefix(getNamespacePrefix(i), getNamespaceUri(i));
			}
		}

		writer.startTag(getNamespace(), getName());
		for(int i=0,n=getAttributeCount();i<n;i++){
			writer.attribute(getAttributeNamespace(i), getAttributeName(i), getAttributeValue(i));
		}
		writeChildren(writer);
		writer.endTag(getNamespace(), getName());
	}	

}
