/*
 * Ties a named WSIF port to the operations reachable through it, which are kept in a map from a
 * string key to WebServiceRtOperation.
 */
package jtr.ws.wsif;

import java.util.HashMap;

import org.apache.wsif.WSIFPort;

public class WebServiceRtPort {
	private String name;
	private WSIFPort port;
	private HashMap<String, WebServiceRtOperation> operations = new HashMap<String, WebServiceRtOperation>();
	
	public void setName(String name) {
		this.name = name;
	}
	public String getName() {
		return name;
	}
	/**
	 * Returns the live map, so entries added through it are seen by later getOperation calls.
	 */
	public HashMap<String, WebServiceRtOperation> getOperations() {
		return operations;
	}
	public void setOperations(HashMap<String, WebServiceRtOperation> operations) {
		this.operations = operations;
	}
	/**
	 * A repeated key replaces the earlier operation.
	 */
	public void addOperation(String key, WebServiceRtOperation operation) {
		operations.put(key, operation);
	}
	public WebServiceRtOperation getOperation(String key) {
		return operations.get(key);
	}
	public WSIFPort getPort() {
		return port;
	}
	public void setPort(WSIFPort port) {
		this.port = port;
	}
}
