package jtr.ws;

/**
 * Told of the response of an asynchronous invocation started by IWsHelper.invokeAsync.
 */
public interface IWsResponseListener {
}
