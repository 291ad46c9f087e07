/*
 * Stand-in for Apache WSIF 2.0, which no reachable registry serves: only what WsifHelper calls.
 */
package org.apache.wsif;

import javax.wsdl.Operation;
import javax.wsdl.Port;

public class WSIFPort {
	private WSIFService service;
	private Port port;

	WSIFPort(WSIFService service, Port port) {
		this.service = service;
		this.port = port;
	}

	/**
	 * The operation must stand in the port type of this port's binding.
	 */
	public WSIFOperation createOperation(String name) throws WSIFException {
		Operation operation = port.getBinding().getPortType().getOperation(name, null, null);
		if (operation == null)
			throw new WSIFException("No operation " + name + " on port " + port.getName());
		return new WSIFOperation(service, port.getName(), operation);
	}
}
