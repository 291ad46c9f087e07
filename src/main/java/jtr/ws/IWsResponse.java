package jtr.ws;

/**
 * The response of an asynchronous invocation, as handed back by IWsHelper.invokeAsync.
 */
public interface IWsResponse {
}
