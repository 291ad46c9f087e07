/*
 * Stand-in for Apache WSIF 2.0, which no reachable registry serves: only what WsifHelper calls.
 */
package org.apache.wsif.util;

import java.net.URL;

import javax.wsdl.Definition;
import javax.wsdl.WSDLException;
import javax.wsdl.factory.WSDLFactory;
import javax.wsdl.xml.WSDLReader;

public class WSIFUtils {
	/**
	 * Reads the WSDL with wsdl4j; a relative location is resolved against contextURL, when given.
	 */
	public static Definition readWSDL(URL contextURL, String location) throws WSDLException {
		WSDLReader reader = WSDLFactory.newInstance().newWSDLReader();
		reader.setFeature("javax.wsdl.verbose", false);
		return reader.readWSDL(contextURL == null ? null : contextURL.toString(), location);
	}
}
