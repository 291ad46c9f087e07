/*
 * Wraps a WSIF service with its qualified name and two maps, one of port types keyed by QName and
 * one of ports keyed by string. This sits between WebServiceRtConfig and WebServiceRtPort. Each
 * add method writes into whichever map is current, so after a setter call, later additions go into
 * the supplied map.
 */
package jtr.ws.wsif;

import java.util.HashMap;

import javax.xml.namespace.QName;

import org.apache.wsif.WSIFService;

public class WebServiceRtService {
	private WSIFService service;
	private QName qualifiedName;
	private HashMap<QName, WebServiceRtPortType> portTypes = new HashMap<QName, WebServiceRtPortType>();
	private HashMap<String, WebServiceRtPort> ports = new HashMap<String, WebServiceRtPort>();

	public QName getQualifiedName() {
		return qualifiedName;
	}

	public void setQualifiedName(QName qualifiedName) {
		this.qualifiedName = qualifiedName;
	}

	public HashMap<String, WebServiceRtPort> getPorts() {
		return ports;
	}

	public void setPorts(HashMap<String, WebServiceRtPort> ports) {
		this.ports = ports;
	}

	public void addPort(String key, WebServiceRtPort port) {
		ports.put(key, port);
	}

	public WebServiceRtPort getPort(String key) {
		return ports.get(key);
	}

	public HashMap<QName, WebServiceRtPortType> getPortTypes() {
		return portTypes;
	}

	public void setPortTypes(HashMap<QName, WebServiceRtPortType> portTypes) {
		this.portTypes = portTypes;
	}

	public void addPortType(QName key, WebServiceRtPortType value) {
		portTypes.put(key, value);
	}

	/**
	 * Returns null for an unknown key; keys match on namespace and local part, not prefix.
	 */
	public WebServiceRtPortType getPortType(QName key) {
		return portTypes.get(key);
	}

	public WSIFService getService() {
		return service;
	}

	public void setService(WSIFService service) {
		this.service = service;
	}
}
