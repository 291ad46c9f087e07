/*
 * Holds a port type's namespace and name. WebServiceService.addPortType appends it to a list, so
 * an equal one added twice is kept twice.
 */
package jtr.config.ws;

/**
 * Names a WSDL port type.
 */
public class WebServicePortType {
	private String nameSpace;
	private String name;

	public String getNameSpace() {
		return nameSpace;
	}
	public void setNameSpace(String nameSpace) {
		this.nameSpace = nameSpace;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
}
