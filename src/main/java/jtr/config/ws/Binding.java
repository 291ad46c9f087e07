/*
 * A plain holder of the four names that pick one operation to call. In CalculatorExample,
 * nameSpace and name carry the configured service's namespace and name, and portName and
 * operationName carry the names of its port and operation.
 */
package jtr.config.ws;

/**
 * Names the service, port and operation that one call goes to.
 */
public class Binding {
	private String nameSpace;
	private String name;
	private String portName;
	private String operationName;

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
	public String getPortName() {
		return portName;
	}
	public void setPortName(String portName) {
		this.portName = portName;
	}
	public String getOperationName() {
		return operationName;
	}
	public void setOperationName(String operationName) {
		this.operationName = operationName;
	}
}
