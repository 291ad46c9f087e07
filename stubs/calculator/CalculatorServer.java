/*
 * Stand-in for the web service a user would load-test: Axis 1.4's SimpleAxisServer, on the
 * loopback address and a free port, serving Calculator.
 */
package calculator;

import java.net.InetAddress;
import java.net.ServerSocket;

import org.apache.axis.configuration.XMLStringProvider;
import org.apache.axis.transport.http.SimpleAxisServer;

public class CalculatorServer {
	public static final String NAMESPACE = "urn:calculator";

	private static final String WSDD = "<deployment xmlns='http://xml.apache.org/axis/wsdd/'"
			+ " xmlns:java='http://xml.apache.org/axis/wsdd/providers/java'>"
			+ "<transport name='http'><requestFlow>"
			+ "<handler type='java:org.apache.axis.handlers.http.URLMapper'/>"
			+ "</requestFlow></transport>"
			+ "<service name='Calculator' provider='java:RPC'>"
			+ "<namespace>" + NAMESPACE + "</namespace><endpointURL>%s</endpointURL>"
			+ "<parameter name='className' value='calculator.Calculator'/>"
			+ "<parameter name='allowedMethods' value='*'/>"
			+ "<beanMapping qname='ns:Pair' xmlns:ns='" + NAMESPACE + "' languageSpecificType='java:calculator.Pair'/>"
			+ "</service></deployment>";

	private static SimpleAxisServer server;
	/**
	 * Axis keeps one server engine per JVM, with the endpoint of the first start, so a restart
	 * takes the port of the first start.
	 */
	private static int port;

	/**
	 * Returns the location of the service's WSDL.
	 */
	public static String start() throws Exception {
		ServerSocket socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
		port = socket.getLocalPort();
		String endpoint = "http://" + socket.getInetAddress().getHostAddress() + ":" + socket.getLocalPort()
				+ "/axis/services/Calculator";
		server = new SimpleAxisServer();
		server.setServerSocket(socket);
		server.setMyConfig(new XMLStringProvider(String.format(WSDD, endpoint)));
		server.start(true);
		return endpoint + "?wsdl";
	}

	public static void stop() {
		server.stop();
	}
}
