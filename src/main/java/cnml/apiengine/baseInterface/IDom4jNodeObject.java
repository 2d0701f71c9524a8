/*
 * Lets an object give out and swap the dom4j Node it wraps.
 */
package cnml.apiengine.baseInterface;

import org.dom4j.Node;

public interface IDom4jNodeObject {

	public abstract Node getDomNode();

	public abstract void setDomNode(Node node);

}
