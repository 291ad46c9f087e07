/*
 * Stand-in for Apache WSIF 2.0, which no reachable registry serves: only what WsifHelper calls.
 */
package org.apache.wsif;

public class WSIFException extends Exception {
	private static final long serialVersionUID = 1L;

	public WSIFException(String msg) {
		super(msg);
	}

	public WSIFException(String msg, Throwable cause) {
		super(msg, cause);
	}
}
