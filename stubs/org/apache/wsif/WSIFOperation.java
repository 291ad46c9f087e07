/*
 * Stand-in for Apache WSIF 2.0, which no reachable registry serves: only what WsifHelper calls.
 */
package org.apache.wsif;

import java.rmi.RemoteException;
import java.util.List;
import java.util.Map;

import javax.wsdl.Operation;
import javax.wsdl.Part;
import javax.xml.namespace.QName;
import javax.xml.rpc.ServiceException;

import org.apache.axis.AxisFault;
import org.apache.axis.client.Call;

/**
 * One operation of a port, called through Axis 1.4 with the endpoint, parameter and return types
 * that the WSDL gives.
 */
public class WSIFOperation {
	/**
	 * The part of the fault message that holds the AxisFault of a failed call.
	 */
	public static final String FAULT_PART = "fault";

	private WSIFService service;
	private String portName;
	private Operation operation;

	WSIFOperation(WSIFService service, String portName, Operation operation) {
		this.service = service;
		this.portName = portName;
		this.operation = operation;
	}

	public WSIFMessage createInputMessage(String name) {
		return new WSIFMessage(name);
	}

	public WSIFMessage createOutputMessage(String name) {
		return new WSIFMessage(name);
	}

	public WSIFMessage createFaultMessage(String name) {
		return new WSIFMessage(name);
	}

	/**
	 * Returns true with the result in the output message, under the name of the WSDL output
	 * message's part, and any out-parameters beside it. A SOAP fault or a transport failure leaves
	 * its AxisFault in the fault message and returns false.
	 */
	public boolean executeRequestResponseOperation(WSIFMessage input, WSIFMessage output, WSIFMessage fault)
			throws WSIFException {
		Object[] arguments = arguments(input);
		try {
			Call call = service.createCall(portName, operation.getName());
			Object result = call.invoke(arguments);
			List<?> parts = operation.getOutput().getMessage().getOrderedParts(null);
			if (!parts.isEmpty())
				output.setObjectPart(((Part) parts.get(0)).getName(), result);
			for (Map.Entry<?, ?> param : ((Map<?, ?>) call.getOutputParams()).entrySet())
				output.setObjectPart(((QName) param.getKey()).getLocalPart(), param.getValue());
			return true;
		} catch (AxisFault e) {
			fault.setObjectPart(FAULT_PART, e);
			return false;
		} catch (RemoteException | ServiceException e) {
			throw new WSIFException("Call of operation " + operation.getName() + " failed", e);
		}
	}

	/**
	 * Sends the input message and waits for nothing.
	 */
	public void executeInputOnlyOperation(WSIFMessage input) throws WSIFException {
		Object[] arguments = arguments(input);
		try {
			service.createCall(portName, operation.getName()).invokeOneWay(arguments);
		} catch (ServiceException e) {
			throw new WSIFException("Call of operation " + operation.getName() + " failed", e);
		}
	}

	/**
	 * The input message's parts, in the order of the WSDL input message's parts.
	 */
	private Object[] arguments(WSIFMessage input) throws WSIFException {
		List<?> parts = operation.getInput().getMessage().getOrderedParts(null);
		Object[] arguments = new Object[parts.size()];
		for (int i = 0; i < arguments.length; i++)
			arguments[i] = input.getObjectPart(((Part) parts.get(i)).getName());
		return arguments;
	}
}
