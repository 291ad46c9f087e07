package jtr.config.ws;

import java.util.Collection;
import java.util.HashMap;

import javax.xml.namespace.QName;

/**
 * The static configuration of one WSDL: where to read it and which of its services to use, keyed
 * by their qualified name.
 */
public class WebServiceConfig {
	private String uniqueName;
	private String wsdlLocation;
	private HashMap<QName, WebServiceService> services = new HashMap<QName, WebServiceService>();

	public String getUniqueName() {
		return uniqueName;
	}
	public void setUniqueName(String uniqueName) {
		this.uniqueName = uniqueName;
	}
	public String getWsdlLocation() {
		return wsdlLocation;
	}
	public void setWsdlLocation(String wsdlLocation) {
		this.wsdlLocation = wsdlLocation;
	}
	public Collection<WebServiceService> getServices() {
		return services.values();
	}
	/**
	 * A service with an equal namespace and name replaces the earlier one.
	 */
	public void addService(WebServiceService service) {
		services.put(new QName(service.getNameSpace(), service.getName()), service);
	}
	/**
	 * Returns null when no service is configured under that name.
	 */
	public WebServiceService getService(String nameSpace, String name) {
		return services.get(new QName(nameSpace, name));
	}
}
