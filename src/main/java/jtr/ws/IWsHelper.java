package jtr.ws;

import java.util.concurrent.Future;

import jtr.config.ws.Binding;
import jtr.config.ws.WebServiceConfig;
import jtr.runners.IRunnerWs;

/**
 * The contract of a web-service helper. generateRuntimeConfig must run before any invocation, and
 * each invocation names its service, port and operation through a Binding.
 */
public interface IWsHelper {
	public void generateRuntimeConfig(WebServiceConfig wsCfg) throws WsProviderException;

	public Object invoke(Binding binding, Object input) throws WsProviderException;

	public void invokeOneWay(Binding binding, Object input) throws WsProviderException;

	public Future<?> invokeAsync(Binding binding, Object input, IWsResponseListener rl) throws WsProviderException;

	public IWsResponse invokeAsync(Binding binding, Object input) throws WsProviderException;

	public Object invoke(IRunnerWs runner, Binding binding, Object input) throws WsProviderException;

	public void invokeOneWay(IRunnerWs runner, Binding binding, Object input) throws WsProviderException;

	public Future<?> invokeAsync(IRunnerWs runner, Binding binding, Object input, IWsResponseListener rl) throws WsProviderException;

	public IWsResponse invokeAsync(IRunnerWs runner, Binding binding, Object input) throws WsProviderException;
}
