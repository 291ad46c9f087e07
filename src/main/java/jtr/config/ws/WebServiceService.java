package jtr.config.ws;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

/**
 * A configured service with its port types, the type mappings its calls need and its ports,
 * which are keyed by name.
 */
public class WebServiceService {
	private String nameSpace;
	private String name;
	private ArrayList<WebServicePortType> portTypes = new ArrayList<WebServicePortType>();
	private ArrayList<WebServiceTypeMapping> typeMappings = new ArrayList<WebServiceTypeMapping>();
	private HashMap<String, WebServicePort> ports = new HashMap<String, WebServicePort>();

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
	public ArrayList<WebServicePortType> getPortTypes() {
		return portTypes;
	}
	public void addPortType(WebServicePortType portType) {
		portTypes.add(portType);
	}
	public ArrayList<WebServiceTypeMapping> getTypeMappings() {
		return typeMappings;
	}
	public void addTypeMapping(WebServiceTypeMapping typeMapping) {
		typeMappings.add(typeMapping);
	}
	public Collection<WebServicePort> getPorts() {
		return ports.values();
	}
	/**
	 * A port with the same name replaces the earlier one. getPort returns null for unknown names.
	 */
	public void addPort(WebServicePort port) {
		ports.put(port.getName(), port);
	}
	public WebServicePort getPort(String name) {
		return ports.get(name);
	}
}
