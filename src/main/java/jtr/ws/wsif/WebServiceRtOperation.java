/*
 * Bundles a WSIF operation with its name and its input, output and fault messages, as a mutable
 * holder that WebServiceRtPort stores under a string key.
 */
package jtr.ws.wsif;

import org.apache.wsif.WSIFMessage;
import org.apache.wsif.WSIFOperation;

public class WebServiceRtOperation {
	private WSIFOperation operation;
	private String name;
	/**
	 * The input, output and fault messages are set independently, so any that were never set stay
	 * null.
	 */
	private WSIFMessage inputMsg;
	private WSIFMessage outputMsg;
	private WSIFMessage faultMsg;
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public WSIFOperation getOperation() {
		return operation;
	}
	public void setOperation(WSIFOperation operation) {
		this.operation = operation;
	}
	public WSIFMessage getFaultMsg() {
		return faultMsg;
	}
	public void setFaultMsg(WSIFMessage faultMsg) {
		this.faultMsg = faultMsg;
	}
	public WSIFMessage getInputMsg() {
		return inputMsg;
	}
	public void setInputMsg(WSIFMessage inputMsg) {
		this.inputMsg = inputMsg;
	}
	public WSIFMessage getOutputMsg() {
		return outputMsg;
	}
	public void setOutputMsg(WSIFMessage outputMsg) {
		this.outputMsg = outputMsg;
	}
}
