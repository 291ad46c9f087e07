/*
 * Starts the calculator service and builds the configuration WsifHelper needs for it. Then, for
 * add and for divide, it sets the two integer inputs from the command line, invokes the operation
 * synchronously, and prints the output part or the fault text. config and binding are public so
 * that WsifHelperTest works on the same configuration. generateRuntimeConfig runs before any part
 * is set or any call is made.
 */
package jtr.ws.wsif;

import javax.xml.namespace.QName;

import calculator.CalculatorServer;
import jtr.config.ws.Binding;
import jtr.config.ws.WebServiceConfig;
import jtr.config.ws.WebServiceMessage;
import jtr.config.ws.WebServiceOperation;
import jtr.config.ws.WebServicePort;
import jtr.config.ws.WebServicePortType;
import jtr.config.ws.WebServiceService;
import jtr.config.ws.WebServiceTypeMapping;
import jtr.ws.WsMsgType;

import org.apache.wsif.WSIFOperation;

/**
 * The README example: does the caller's part against the stand-in calculator service. Given two
 * numbers, it prints their sum and quotient, or the fault that the service returns.
 */
public class CalculatorExample {
	public static final String SERVICE = "CalculatorService";
	public static final String PORT = "Calculator";

	public static void main(String[] args) throws Exception {
		String wsdlLocation = CalculatorServer.start();
		try {
			WsifHelper helper = new WsifHelper();
			helper.generateRuntimeConfig(config(wsdlLocation));
			for (String name : new String[] { "add", "divide" }) {
				Binding binding = binding(name);
				// args must hold two integers. Fewer values, or text that is not a number, throws
				// an exception, and the finally block still stops the server.
				helper.setMessageIntPart(binding, "a", Integer.parseInt(args[0]), WsMsgType.INPUT_MSG);
				helper.setMessageIntPart(binding, "b", Integer.parseInt(args[1]), WsMsgType.INPUT_MSG);
				// False means the call faulted, and the output part is then not read. With args 12
				// and 0, add prints 12 and divide prints its fault text.
				if (helper.synchronousInvoke(binding))
					System.out.println(name + ": " + helper.getMessageIntPart(binding, name + "Return", WsMsgType.OUTPUT_MSG));
				else
					System.out.println(name + " faulted:\n" + helper.getFaultMessageAsString(binding));
			}
		} finally {
			CalculatorServer.stop();
		}
	}

	/**
	 * The configuration of the calculator service whose WSDL stands at wsdlLocation.
	 */
	public static WebServiceConfig config(String wsdlLocation) {
		// The port type and the port share the name in PORT.
		WebServicePortType portType = new WebServicePortType();
		portType.setNameSpace(CalculatorServer.NAMESPACE);
		portType.setName(PORT);
		// Maps the service's Pair type to calculator.Pair, so swap can send and receive that bean.
		WebServiceTypeMapping pair = new WebServiceTypeMapping();
		pair.setQualifiedName(new QName(CalculatorServer.NAMESPACE, "Pair"));
		pair.setJavaClassName("calculator.Pair");
		WebServicePort port = new WebServicePort();
		port.setName(PORT);
		// Five operations. record is the only one built with an empty output message, because it
		// returns nothing.
		port.addOperation(operation("add", true, "a", "b"));
		port.addOperation(operation("divide", true, "a", "b"));
		port.addOperation(operation("record", false, "value"));
		port.addOperation(operation("lastRecorded", true));
		port.addOperation(operation("swap", true, "pair"));
		WebServiceService service = new WebServiceService();
		service.setNameSpace(CalculatorServer.NAMESPACE);
		service.setName(SERVICE);
		service.addPortType(portType);
		service.addTypeMapping(pair);
		service.addPort(port);
		WebServiceConfig config = new WebServiceConfig();
		config.setUniqueName("calculator");
		config.setWsdlLocation(wsdlLocation);
		config.addService(service);
		return config;
	}

	private static WebServiceOperation operation(String name, boolean returns, String... inputParts) {
		WebServiceOperation operation = new WebServiceOperation();
		operation.setName(name);
		operation.setInputMsg(message(name + "Request", inputParts));
		// Each output part is named after the operation plus Return, for example addReturn, which
		// is the name main and the tests read.
		operation.setOuputMsg(message(name + "Response", returns ? new String[] { name + "Return" } : new String[0]));
		// Every fault message has the single part WSIFOperation.FAULT_PART.
		operation.setFaultMsg(message(name + "Fault", WSIFOperation.FAULT_PART));
		return operation;
	}

	private static WebServiceMessage message(String name, String... partNames) {
		WebServiceMessage message = new WebServiceMessage();
		message.setName(name);
		message.setPartNames(partNames);
		return message;
	}

	/**
	 * Builds a new Binding on each call, so a caller can change one name, as WsifHelperTest does,
	 * without touching any other binding.
	 */
	public static Binding binding(String operationName) {
		Binding binding = new Binding();
		binding.setNameSpace(CalculatorServer.NAMESPACE);
		binding.setName(SERVICE);
		binding.setPortName(PORT);
		binding.setOperationName(operationName);
		return binding;
	}
}
