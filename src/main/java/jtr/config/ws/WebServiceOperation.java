/*
 * Groups the three messages of one operation under its name, and WebServicePort keys operations by
 * that name. The setters check nothing, so any message may be left null.
 */
package jtr.config.ws;

/**
 * A configured operation with its input, output and fault messages.
 */
public class WebServiceOperation {
	private String name;
	private WebServiceMessage inputMsg;
	/**
	 * In CalculatorExample this message has one part, the operation name plus Return, or no parts
	 * for an operation that returns nothing.
	 */
	private WebServiceMessage ouputMsg;
	private WebServiceMessage faultMsg;

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public WebServiceMessage getInputMsg() {
		return inputMsg;
	}
	public void setInputMsg(WebServiceMessage inputMsg) {
		this.inputMsg = inputMsg;
	}
	public WebServiceMessage getOuputMsg() {
		return ouputMsg;
	}
	public void setOuputMsg(WebServiceMessage ouputMsg) {
		this.ouputMsg = ouputMsg;
	}
	public WebServiceMessage getFaultMsg() {
		return faultMsg;
	}
	public void setFaultMsg(WebServiceMessage faultMsg) {
		this.faultMsg = faultMsg;
	}
}
