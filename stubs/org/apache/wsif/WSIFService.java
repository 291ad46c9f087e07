/*
 * Stand-in for Apache WSIF 2.0, which no reachable registry serves: only what WsifHelper calls.
 */
package org.apache.wsif;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.wsdl.Port;
import javax.wsdl.Service;
import javax.xml.namespace.QName;
import javax.xml.rpc.ServiceException;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * One WSDL service, with the type mappings that every call made through its ports registers.
 */
public class WSIFService {
	private Service service;
	private org.apache.axis.client.Service axisService;
	private HashMap<QName, Class<?>> typeMappings = new HashMap<QName, Class<?>>();

	WSIFService(Service service, org.apache.axis.client.Service axisService) {
		this.service = service;
		this.axisService = axisService;
	}

	public Iterator<?> getAvailablePortNames() {
		return service.getPorts().keySet().iterator();
	}

	/**
	 * The class is carried as a bean: its properties become the elements of the XML type.
	 */
	public void mapType(QName xmlType, Class<?> javaType) {
		typeMappings.put(xmlType, javaType);
	}

	public WSIFPort getPort(String name) throws WSIFException {
		Port port = service.getPort(name);
		if (port == null)
			throw new WSIFException("No port " + name + " in service " + service.getQName());
		return new WSIFPort(this, port);
	}

	Call createCall(String portName, String operationName) throws ServiceException {
		Call call = (Call) axisService.createCall(new QName(service.getQName().getNamespaceURI(), portName), operationName);
		for (Map.Entry<QName, Class<?>> mapping : typeMappings.entrySet()) {
			call.registerTypeMapping(mapping.getValue(), mapping.getKey(),
					new BeanSerializerFactory(mapping.getValue(), mapping.getKey()),
					new BeanDeserializerFactory(mapping.getValue(), mapping.getKey()));
		}
		return call;
	}
}
