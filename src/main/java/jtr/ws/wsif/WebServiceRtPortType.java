/*
 * Holds only a port type's qualified name, which WebServiceRtService uses as its map key.
 */
package jtr.ws.wsif;

import javax.xml.namespace.QName;

public class WebServiceRtPortType {
	private QName qualifiedName;

	public QName getQualifiedName() {
		return qualifiedName;
	}

	public void setQualifiedName(QName qualifiedName) {
		this.qualifiedName = qualifiedName;
	}
}
