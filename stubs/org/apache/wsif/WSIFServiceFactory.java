/*
 * Stand-in for Apache WSIF 2.0, which no reachable registry serves: only what WsifHelper calls.
 */
package org.apache.wsif;

import javax.wsdl.Definition;
import javax.wsdl.Service;
import javax.xml.namespace.QName;

/**
 * Builds services from a WSDL read by WSIFUtils.readWSDL. Calls go through Axis 1.4.
 */
public class WSIFServiceFactory {
	public static WSIFServiceFactory newInstance() {
		return new WSIFServiceFactory();
	}

	/**
	 * The service and the port type must both stand in the WSDL. Axis reads the WSDL again from
	 * the location it was read from, once here, and builds every call from it.
	 */
	public WSIFService getService(Definition definition, String serviceNS, String serviceName, String portTypeNS,
			String portTypeName) throws WSIFException {
		QName serviceQName = new QName(serviceNS, serviceName);
		Service service = definition.getService(serviceQName);
		if (service == null)
			throw new WSIFException("No service " + serviceQName + " in the WSDL");
		if (definition.getPortType(new QName(portTypeNS, portTypeName)) == null)
			throw new WSIFException("No port type {" + portTypeNS + "}" + portTypeName + " in the WSDL");
		try {
			return new WSIFService(service, new org.apache.axis.client.Service(definition.getDocumentBaseURI(), serviceQName));
		} catch (javax.xml.rpc.ServiceException e) {
			throw new WSIFException("Axis could not read the WSDL of service " + serviceQName, e);
		}
	}
}
