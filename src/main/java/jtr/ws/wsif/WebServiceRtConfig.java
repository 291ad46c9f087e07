/*
 * Keeps the runtime registry of web services, keyed by qualified name, and looks them up by a
 * QName or by a namespace and local-name pair.
 */
package jtr.ws.wsif;

import java.util.HashMap;

import javax.xml.namespace.QName;

public class WebServiceRtConfig {
	private HashMap<QName, WebServiceRtService> services = new HashMap<QName, WebServiceRtService>();

	public void addService(QName serviceRef, WebServiceRtService service) {
		services.put(serviceRef, service);
	}

	public HashMap<QName, WebServiceRtService> getServices() {
		return services;
	}

	public void setServices(HashMap<QName, WebServiceRtService> services) {
		this.services = services;
	}

	/**
	 * A fresh QName is built for the lookup; QName equality ignores the prefix, and the result is
	 * null when nothing is registered.
	 */
	public WebServiceRtService getService(String nameSpace, String name) {
		return services.get(new QName(nameSpace, name));
	}
	
	public WebServiceRtService getService(QName serviceRef) {
		return services.get(serviceRef);
	}
}
