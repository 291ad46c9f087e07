package jtr.config.ws;

import java.util.Collection;
import java.util.HashMap;

/**
 * A configured port with the operations to call on it, keyed by name.
 */
public class WebServicePort {
	private String name;
	private HashMap<String, WebServiceOperation> operations = new HashMap<String, WebServiceOperation>();

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public Collection<WebServiceOperation> getOperations() {
		return operations.values();
	}
	/**
	 * An operation with the same name replaces the earlier one. getOperation returns null for
	 * unknown names.
	 */
	public void addOperation(WebServiceOperation operation) {
		operations.put(operation.getName(), operation);
	}
	public WebServiceOperation getOperation(String name) {
		return operations.get(name);
	}
}
