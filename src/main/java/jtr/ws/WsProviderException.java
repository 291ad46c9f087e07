package jtr.ws;

/**
 * Raised by a web-service helper for every failure it reports to its caller. The WSIF, WSDL or
 * class-loading error that caused it, if any, is kept as the nested exception.
 */
public class WsProviderException extends Exception {
	private static final long serialVersionUID = 1L;

	public WsProviderException(String msg) {
		super(msg);
	}

	public WsProviderException(String msg, Throwable cause) {
		super(msg, cause);
	}
}
