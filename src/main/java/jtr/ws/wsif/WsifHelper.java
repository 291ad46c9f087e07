/*
 * Builds a runtime tree of WSIF services, ports and operations from a web service configuration
 * and its WSDL, then runs those operations on request. Callers name a target with a Binding's
 * namespace, service name, port name and operation name. They fill message parts, execute the
 * operation either request-response or input-only, and read result parts or fault details.
 * generateRuntimeConfig must run first, because it sets wsRtConfig and wsConfig and every lookup
 * reads them. Each operation keeps one input, one output and one fault message, created once at
 * setup. After every execution renewOperation installs a fresh WSIFOperation but leaves those
 * messages alone, so parts set before a call and parts returned by it stay readable afterwards.
 */
package jtr.ws.wsif;

import java.util.Iterator;
import java.util.concurrent.Future;

import javax.wsdl.Definition;
import javax.wsdl.WSDLException;
import javax.xml.namespace.QName;

import jtr.config.ws.Binding;
import jtr.config.ws.WebServiceConfig;
import jtr.config.ws.WebServiceOperation;
import jtr.config.ws.WebServicePort;
import jtr.config.ws.WebServiceService;
import jtr.config.ws.WebServiceTypeMapping;
import jtr.runners.IRunnerWs;
import jtr.ws.IWsHelper;
import jtr.ws.IWsResponse;
import jtr.ws.IWsResponseListener;
import jtr.ws.WsMsgType;
import jtr.ws.WsProviderException;

import org.apache.axis.AxisFault;
import org.apache.log4j.Logger;
import org.apache.wsif.WSIFException;
import org.apache.wsif.WSIFMessage;
import org.apache.wsif.WSIFOperation;
import org.apache.wsif.WSIFPort;
import org.apache.wsif.WSIFService;
import org.apache.wsif.WSIFServiceFactory;
import org.apache.wsif.util.WSIFUtils;
import org.w3c.dom.Element;

/**
 * Holds two pieces of state: the configuration last passed to generateRuntimeConfig, and the
 * runtime tree built from it. The runtime tree holds the WSIF objects and the message instances
 * that the part getters and setters read and write.
 */
public class WsifHelper implements IWsHelper {
	/**
	 * Runtime tree of services, then ports, then operations. It is null until
	 * generateRuntimeConfig runs, and it is replaced on every later call to that method.
	 */
	protected WebServiceRtConfig wsRtConfig;
	/**
	 * Static configuration. Only getMessageParts reads it for lookups; all other lookups go
	 * through wsRtConfig.
	 */
	protected WebServiceConfig wsConfig;	
	
	/**
	 * Reads the WSDL once, then builds one WSIF service per configured service. Each service is
	 * looked up with its namespace and name plus the first configured port type only. For each
	 * configured port it obtains the WSIF port, and for each configured operation on that port it
	 * creates a WSIFOperation with its three messages. WSIF, WSDL and class-loading exceptions are
	 * logged and rethrown wrapped in WsProviderException. If a failure occurs partway, wsRtConfig
	 * keeps the services that were completed before it.
	 */
	public void generateRuntimeConfig(WebServiceConfig wsCfg) throws WsProviderException {
		wsConfig = wsCfg;
		
		logger.debug("Generating runtime config for WSConfig " + wsCfg.getUniqueName());
		
		try {
			// The old runtime tree is dropped here, before the WSDL is parsed, so an unreadable
			// WSDL leaves an empty configuration rather than the previous one.
			wsRtConfig = new WebServiceRtConfig();
	
			// parse the wsdl 
			Definition definition = WSIFUtils.readWSDL(null, wsCfg.getWsdlLocation());
			logger.debug("Obtained definition...");
	
			// factory
			WSIFServiceFactory serviceFactory = WSIFServiceFactory.newInstance();
								
			// create a WSIF service for each configured Web Service service
			for ( WebServiceService service : wsCfg.getServices() ) {		
				// TODO: check this choice...
				WSIFService wsifService = serviceFactory.getService(definition,
																	service.getNameSpace(), 
																	service.getName(), 
																	service.getPortTypes().iterator().next().getNameSpace(), 
																	service.getPortTypes().iterator().next().getName() );
			
				logger.debug("Got service " + service.getNameSpace() + "-" + service.getName());
				
				// log information about available ports
				Iterator iter = wsifService.getAvailablePortNames();
				// Listing the ports WSIF found in the WSDL helps diagnose a configured port name
				// that getPort below cannot resolve.
				logger.debug("Logging available ports...");
				while (iter.hasNext())
					logger.debug("Available port: " + iter.next());
				
				// map java classes to QNames
				for (WebServiceTypeMapping mapping : service.getTypeMappings()) {
					// Registers each configured QName-to-Java-class mapping on the WSIF service,
					// so that parts of that XML type are converted to and from the given class.
					wsifService.mapType(mapping.getQualifiedName(), mapping.getJavaClass());
					logger.debug("Mapped QName " + mapping.getQualifiedName().toString() + " to Java class " + mapping.getJavaClassName());
				}
				
				// create a runtime service
				WebServiceRtService rtService = new WebServiceRtService();
				// The key is the pair of namespace and name. The lookups below use the same pair
				// from a Binding, for example getService(binding.getNameSpace(),
				// binding.getName()).
				rtService.setQualifiedName(new QName(service.getNameSpace(), service.getName()));
				rtService.setService(wsifService);
				
				// create a list of runtime ports configured for each service
				for (WebServicePort port : service.getPorts()) {
					logger.debug("Looking for port " + port.getName() );
					// The configured port name must match a port WSIF can resolve from the WSDL; a
					// mismatch surfaces as a WSIFException, which is caught below.
					WSIFPort wsifPort = wsifService.getPort(port.getName());
					logger.debug("Obtained port " + port.getName() );
					
					// create a runtime port
					WebServiceRtPort rtPort = new WebServiceRtPort();
					rtPort.setName(port.getName());
					rtPort.setPort(wsifPort);
					
					// create a list of operations callable on each port 
					for ( WebServiceOperation operation : port.getOperations() ) {
						// create an ad hoc WSIFOperation
						WSIFOperation wsifOperation = wsifPort.createOperation(operation.getName());
						// One WSIFOperation is created per configured operation and per port, so
						// the same operation name on two ports gives two independent runtime
						// operations.
						logger.debug("Obtained operation " + operation.getName());
						
						// create a runtime operation
						WebServiceRtOperation rtOperation = new WebServiceRtOperation();
						rtOperation.setName(operation.getName());
						rtOperation.setOperation(wsifOperation);
						// The input, output and fault messages are created once here and stored on
						// the runtime operation. Each configured operation therefore needs all
						// three message entries, since each of their names is read
						// unconditionally. These stored instances are what the part setters fill
						// and what executions read and write.
						rtOperation.setInputMsg(wsifOperation.createInputMessage(operation.getInputMsg().getName()));
						rtOperation.setOutputMsg(wsifOperation.createOutputMessage(operation.getOuputMsg().getName()));
						rtOperation.setFaultMsg(wsifOperation.createFaultMessage(operation.getFaultMsg().getName()));
						
						// add the operation to port operations' list
						rtPort.addOperation(rtOperation.getName(), rtOperation);
						logger.debug("Added operation " + operation.getName() + " to port " + rtPort.getName());
					}
					
					// add port info to port lists
					rtService.addPort(rtPort.getName(), rtPort);
					logger.debug("Added port " + rtPort.getName() + " to service " + rtService.getQualifiedName());
				}
				
				// add service to ws list
				wsRtConfig.addService(rtService.getQualifiedName(), rtService);
				logger.debug("Added service " + rtService.getQualifiedName() + " to WS configuration " + wsCfg.getUniqueName());
			}
		} catch (WSIFException e) {
			// Each of the three handlers logs at error level and rethrows the cause wrapped in a
			// WsProviderException, so callers deal with a single exception type.
			String msg = "Caught a WSIF exception: see nested exceptions for further details.";
			WsProviderException wse = new WsProviderException(msg, e);
			logger.error(msg, wse);
			throw wse;
		} catch (WSDLException e) {
			String msg = "Caught a WSDL exception: see nested exceptions for further details.";
			WsProviderException wse = new WsProviderException(msg, e);
			logger.error(msg, wse);
			throw wse;
		} catch (ClassNotFoundException e) {
			String msg = "Caught a ClassNotFound exception while performing type mapping.";
			WsProviderException wse = new WsProviderException(msg, e);
			logger.error(msg, wse);
			throw wse;
		}
	}

	/**
	 * Not supported by this helper; always throws.
	 */
	public Object invoke(Binding binding, Object input) throws WsProviderException {
		throw new UnsupportedOperationException();		
	}
	
	/**
	 * Resolves service, then port, then operation from the Binding, and runs a request-response
	 * call using the stored input, output and fault messages. It returns the flag that WSIF
	 * reports. If the service, port or operation is missing, it throws a WsProviderException
	 * naming the missing element. Results are then read with the part getters, and fault details
	 * with getFaultMessageAsString or getFaultCause.
	 */
	public boolean synchronousInvoke(Binding binding) throws WsProviderException {
		boolean outcome = false;
		
		// find the requested web service
		WebServiceRtService rtService = wsRtConfig.getService(binding.getNameSpace(), binding.getName());
		if ( rtService != null ) {
			// find its port
			WebServiceRtPort rtPort =  rtService.getPort(binding.getPortName());
			if ( rtPort != null ) {
				// find the operation on that port
				WebServiceRtOperation rtOperation = rtPort.getOperation(binding.getOperationName());
				if ( rtOperation != null ) {
					// fetch the operation
					WSIFOperation wsifOperation = rtOperation.getOperation();
					// The finally block renews the operation after both success and failure, so
					// the next call starts from a new WSIFOperation. If renewOperation itself
					// throws, its exception replaces any exception thrown here.
					try {
						// execute the operation
						outcome = wsifOperation.executeRequestResponseOperation(rtOperation.getInputMsg(), rtOperation.getOutputMsg(), rtOperation.getFaultMsg());						
					} catch (WSIFException e) {
						// WSIF failures during execution are wrapped with the WSIF exception as
						// cause.
						String msg = "Caught a WSIF exception: see nested exceptions for further details.";
						WsProviderException wse = new WsProviderException(msg, e);
						logger.error(msg, wse);
						
						throw wse;
					} catch (Throwable t) {
						// Any other throwable, errors included, is wrapped too, so nothing but
						// WsProviderException leaves this method from the execution step.
						String msg = "Caught an unexpected exception: see nested exceptions for further details.";
						WsProviderException wse = new WsProviderException(msg, t);
						logger.error(msg, wse);
						
						throw wse;
					} finally {
						// renew the operation: messages could be re-used as they are.
						renewOperation(rtPort, binding.getOperationName());
					} // finally
				} else {
					// Unable to find the operation
					String msg = "Unable to find the required operation named: " + binding.getOperationName();
					// A missing operation name is reported before anything is sent.
					WsProviderException wse = new WsProviderException(msg);
					logger.error(msg, wse);

					throw wse;
				}
			} else {
				// Unable to find the port
				String msg = "Unable to find the required port named: " + binding.getPortName();
				// A missing port name is reported before the operation lookup runs.
				WsProviderException wse = new WsProviderException(msg);
				logger.error(msg, wse);
				
				throw wse;
			}
		} else {
			// Unable to find the service
			String msg = "Unable to find the required service named: {" + binding.getNameSpace() + "}-" + binding.getName();
			// The message shows the service as {namespace}-name, the same pair used for the
			// lookup.
			WsProviderException wse = new WsProviderException(msg);
			logger.error(msg, wse);
			
			throw wse;
		}
		
		// Reached only after an execution, because every lookup-failure branch throws.
		return outcome;
	}
	
	/**
	 * Uses the same three-step lookup and the same error handling as synchronousInvoke. It sends
	 * only the stored input message, so this call does not touch the output and fault messages.
	 * The operation is renewed afterwards in the same way.
	 */
	public void asynchronousInputOnlyInvoke(Binding binding) throws WsProviderException {
		// find the requested web service
		WebServiceRtService rtService = wsRtConfig.getService(binding.getNameSpace(), binding.getName());
		if ( rtService != null ) {
			// find its port
			WebServiceRtPort rtPort =  rtService.getPort(binding.getPortName());
			if ( rtPort != null ) {
				// find the operation on that port
				WebServiceRtOperation rtOperation = rtPort.getOperation(binding.getOperationName());
				if ( rtOperation != null ) {
					// fetch the operation
					WSIFOperation wsifOperation = rtOperation.getOperation();
					// As in synchronousInvoke, renewal in finally runs whether or not the send
					// fails.
					try {
						// execute the operation
						wsifOperation.executeInputOnlyOperation(rtOperation.getInputMsg());						
					} catch (WSIFException e) {
						String msg = "Caught a WSIF exception: see nested exceptions for further details.";
						WsProviderException wse = new WsProviderException(msg, e);
						logger.error(msg, wse);
						
						throw wse;
					} catch (Throwable t) {
						String msg = "Caught an unexpected exception: see nested exceptions for further details.";
						WsProviderException wse = new WsProviderException(msg, t);
						logger.error(msg, wse);
						
						throw wse;
					} finally {
						// renew the operation: messages could be re-used as they are.
						renewOperation(rtPort, binding.getOperationName());
					} // finally
				} else {
					// Unable to find the operation
					String msg = "Unable to find the required operation named: " + binding.getOperationName();
					WsProviderException wse = new WsProviderException(msg);
					logger.error(msg, wse);

					throw wse;
				}
			} else {
				// Unable to find the port
				String msg = "Unable to find the required port named: " + binding.getPortName();
				WsProviderException wse = new WsProviderException(msg);
				logger.error(msg, wse);
				
				throw wse;
			}
		} else {
			// Unable to find the service
			String msg = "Unable to find the required service named: {" + binding.getNameSpace() + "}-" + binding.getName();
			WsProviderException wse = new WsProviderException(msg);
			logger.error(msg, wse);
			
			throw wse;
		}
	}
		
	/**
	 * Creates a new WSIFOperation from the port's WSIF port and installs it into the existing
	 * runtime operation of that name. The name must already exist on the runtime port, since the
	 * result of getOperation is used without a check. Only the operation object is replaced here;
	 * the messages created at setup are kept. Failure is logged at fatal level and rethrown
	 * wrapped. The shown callers ignore the returned operation.
	 */
	protected WSIFOperation renewOperation(WebServiceRtPort port, String operationName) throws WsProviderException {
		WSIFOperation operation;
		try {
			// create a new operation
			operation = port.getPort().createOperation(operationName);

			// rebind the new operation with the current port
			port.getOperation(operationName).setOperation(operation);
		} catch (WSIFException e) {
			String msg = "Unable to obtain a reference to the operation named " + operationName;
			logger.fatal(msg, e);
			
			throw new WsProviderException(msg, e);
		}
		
		return operation;
	}
	
	/**
	 * Walks service, port and operation as the invoke methods do, but returns null instead of
	 * throwing when any level is missing or the message type is unhandled. The public part getters
	 * and setters rely on this: they skip their work when the result is null.
	 */
	protected WSIFMessage getOperationMessage (Binding binding, WsMsgType msgType) {
		WSIFMessage res = null;
		
		// find the requested WS
		WebServiceRtService service = wsRtConfig.getService(binding.getNameSpace(), binding.getName());
		if ( service != null ) {
			// find requested service port
			WebServiceRtPort port = service.getPort(binding.getPortName());
			if ( port != null ) {
				// find requested port operation
				WebServiceRtOperation operation = port.getOperation(binding.getOperationName());
				if ( operation != null ) {
					// obtain the message currently associated to operation
					switch ( msgType ) {
						case INPUT_MSG:
							res = operation.getInputMsg();
							logger.debug("Got input message " + res);
							break;
						case OUTPUT_MSG:
							res = operation.getOutputMsg();
							logger.debug("Got output message " + res);
							break;
						case FAULT_MSG:
							res = operation.getFaultMsg();
							logger.debug("Got fault message " + res);
							break;
						default:
							logger.warn("An unexpected message type has been requested: returning null");
					}
				}
			}
		}
		
		return res;
	}
	
	/**
	 * Builds a readable text from the stored fault message. Only parts that are AxisFault
	 * instances contribute, and a later AxisFault part overwrites text built from an earlier one.
	 * If there are none, the result is null. For example, a fault with string "boom" and a null
	 * actor starts "FaultString: boom\nFaultActor: null", because concatenating null appends the
	 * text "null".
	 */
	public String getFaultMessageAsString(Binding binding) {
		String res = null;
		
		// get message currently associated to operation
		WSIFMessage msg = getOperationMessage(binding, WsMsgType.FAULT_MSG);
		
		// obtain all message parts
		Iterator parts = msg.getParts();
    	while (parts.hasNext()) {
    		Object part = parts.next();
    		if ( part instanceof AxisFault ) {
    			res = "FaultString: " + ((AxisFault) part).getFaultString();
    			res += "\nFaultActor: " + ((AxisFault) part).getFaultActor();
    			res += "\nFaultCode: " + ((AxisFault) part).getFaultCode();
    			res += "\nFaultNode: ";
    			res += "\nFaultString " + ((AxisFault) part).getFaultString();
    			
    			Element[] details = ((AxisFault) part).getFaultDetails();
    			// Detail elements are optional, so a null array adds nothing. Each element adds
    			// its node name and text content.
    			if ( details != null ) {
    				for ( Element element : details ) {
    					res += "\nFaultDetail: (Name - Value) " + element.getNodeName() + " - " + element.getTextContent();
    				}
    			}
    		}
    	}
		
		return res;
	}
	
	/**
	 * Returns the cause of the last AxisFault part in the stored fault message. It returns null,
	 * with a warning, when there is no such part or that fault has no cause.
	 */
	public Throwable getFaultCause(Binding binding) {
		Throwable res = null;
		
		// get message currently associated to operation
		WSIFMessage msg = getOperationMessage(binding, WsMsgType.FAULT_MSG);
		
		// obtain all message parts
		Iterator parts = msg.getParts();
    	while (parts.hasNext()) {
    		Object part = parts.next();
    		if ( part instanceof AxisFault ) {
    			res = ((AxisFault) part).getCause();
    		}
    	}
    	
    	if (res == null)
    		logger.warn("Attention: there is no available fault cause, returning null");
		
		return res;
	}
		
	/**
	 * Reads a named part from the selected stored message. It returns null when the binding does
	 * not resolve to a message. A WSIF read failure is rethrown wrapped, with a message naming the
	 * service, port and operation.
	 */
	public Object getMessageObjectPart(Binding binding, String partName, WsMsgType msgType) throws WsProviderException {
		Object res = null;
			
		// get message currently associated to operation
		WSIFMessage msg = this.getOperationMessage(binding, msgType);
		
		// obtain message part
		if ( msg != null ) {
			try {
				res = msg.getObjectPart(partName);
			} catch (WSIFException e) {
				// log the exception and re-throw
				String emsg = "Caught a WSIF exception while getting Object part " + partName + " for the following ws-configuration:\n" +
						"Service: {" + binding.getNameSpace() + "}" + binding.getName() + "\n" +
						"Port: " + binding.getPortName() + "\n" +
						"Operation: " + binding.getOperationName() + "\n" +
						"See nested exceptions for further details.";
				WsProviderException wse = new WsProviderException(emsg, e);
				logger.error(emsg, wse);
				throw wse;				
			}
		}
    
    	return res;
	}
	/**
	 * Same lookup and error wrapping as getMessageObjectPart, reading with getIntPart. The result
	 * is held boxed and unboxed to int on return.
	 */
	public int getMessageIntPart(Binding binding, String partName, WsMsgType msgType) throws WsProviderException {
		Integer res = null;
		
		// get message currently associated to operation
		WSIFMessage msg = this.getOperationMessage(binding, msgType);

		// obtain message part
		if ( msg != null ) {
			try {
				res = msg.getIntPart(partName);
			} catch (WSIFException e) {
				// log the exception and re-throw
				String emsg = "Caught a WSIF exception while getting int part " + partName + " for the following ws-configuration:\n" +
						"Service: {" + binding.getNameSpace() + "}" + binding.getName() + "\n" +
						"Port: " + binding.getPortName() + "\n" +
						"Operation: " + binding.getOperationName() + "\n" +
						"See nested exceptions for further details.";
				WsProviderException wse = new WsProviderException(emsg, e);
				logger.error(emsg, wse);
				throw wse;				
			}
		}
    
    	return res;
	}
	
	/**
	 * Boolean counterpart of getMessageIntPart, reading with getBooleanPart and unboxing on
	 * return.
	 */
	public boolean getMessageBooleanPart(Binding binding, String partName, WsMsgType msgType) throws WsProviderException {
		Boolean res = null;
		
		// get message currently associated to operation
		WSIFMessage msg = this.getOperationMessage(binding, msgType);

		// obtain message part
		if ( msg != null ) {
			try {
				res = msg.getBooleanPart(partName);
			} catch (WSIFException e) {
				// log the exception and re-throw
				String emsg = "Caught a WSIF exception while getting boolean part " + partName + " for the following ws-configuration:\n" +
				"Service: {" + binding.getNameSpace() + "}" + binding.getName() + "\n" +
				"Port: " + binding.getPortName() + "\n" +
				"Operation: " + binding.getOperationName() + "\n" +
				"See nested exceptions for further details.";
				WsProviderException wse = new WsProviderException(emsg, e);
				logger.error(emsg, wse);
				throw wse;				
			}
		}

		return res;		
	}
	
	/**
	 * Byte counterpart of getMessageIntPart, reading with getBytePart.
	 */
	public byte getMessageBytePart(Binding binding, String partName, WsMsgType msgType) throws WsProviderException {
		Byte res = null;
		
		// get message currently associated to operation
		WSIFMessage msg = this.getOperationMessage(binding, msgType);
		
		// obtain message part		
		if ( msg != null ) {
			try {
				res = msg.getBytePart(partName);
			} catch (WSIFException e) {
				// log the exception and re-throw
				String emsg = "Caught a WSIF exception while getting byte part " + partName + " for the following ws-configuration:\n" +
				"Service: {" + binding.getNameSpace() + "}" + binding.getName() + "\n" +
				"Port: " + binding.getPortName() + "\n" +
				"Operation: " + binding.getOperationName() + "\n" +
				"See nested exceptions for further details.";
				WsProviderException wse = new WsProviderException(emsg, e);
				logger.error(emsg, wse);
				throw wse;								
			}
		}
		
		return res;
	}
	
	/**
	 * Char counterpart of getMessageIntPart, reading with getCharPart.
	 */
	public char getMessageCharPart(Binding binding, String partName, WsMsgType msgType) throws WsProviderException {
		Character res = null;
		
		// get message currently associated to operation
		WSIFMessage msg = this.getOperationMessage(binding, msgType);
		
		// obtain message part
		if ( msg != null ) {
			try {
				res = msg.getCharPart(partName);
			} catch (WSIFException e) {
				// log the exception and re-throw
				String emsg = "Caught a WSIF exception while getting char part " + partName + " for the following ws-configuration:\n" +
				"Service: {" + binding.getNameSpace() + "}" + binding.getName() + "\n" +
				"Port: " + binding.getPortName() + "\n" +
				"Operation: " + binding.getOperationName() + "\n" +
				"See nested exceptions for further details.";
				WsProviderException wse = new WsProviderException(emsg, e);
				logger.error(emsg, wse);
				throw wse;								
			}
		}
		
		return res;
	}
	
	/**
	 * Double counterpart of getMessageIntPart, reading with getDoublePart.
	 */
	public double getMessageDoublePart(Binding binding, String partName, WsMsgType msgType) throws WsProviderException {
		Double res = null;
		
		// get message currently associated to operation
		WSIFMessage msg = this.getOperationMessage(binding, msgType);

		// obtain message part		
		if ( msg != null ) {
			try {
				res = msg.getDoublePart(partName);
			} catch (WSIFException e) {
				// log the exception and re-throw
				String emsg = "Caught a WSIF exception while getting double part " + partName + " for the following ws-configuration:\n" +
				"Service: {" + binding.getNameSpace() + "}" + binding.getName() + "\n" +
				"Port: " + binding.getPortName() + "\n" +
				"Operation: " + binding.getOperationName() + "\n" +
				"See nested exceptions for further details.";
				WsProviderException wse = new WsProviderException(emsg, e);
				logger.error(emsg, wse);
				throw wse;								
			}
		}        

		return res;
	}
	
	/**
	 * Float counterpart of getMessageIntPart, reading with getFloatPart.
	 */
	public float getMessageFloatPart(Binding binding, String partName, WsMsgType msgType) throws WsProviderException {
		Float res = null;
		
		// get message currently associated to operation
		WSIFMessage msg = this.getOperationMessage(binding, msgType);

		// obtain message part		
		if ( msg != null ) {
			try {
				res = msg.getFloatPart(partName);
			} catch (WSIFException e) {
				// log the exception and re-throw
				String emsg = "Caught a WSIF exception while getting float part " + partName + " for the following ws-configuration:\n" +
				"Service: {" + binding.getNameSpace() + "}" + binding.getName() + "\n" +
				"Port: " + binding.getPortName() + "\n" +
				"Operation: " + binding.getOperationName() + "\n" +
				"See nested exceptions for further details.";
				WsProviderException wse = new WsProviderException(emsg, e);
				logger.error(emsg, wse);
				throw wse;								
			}
		}
		
		return res;
	}
	
	/**
	 * Long counterpart of getMessageIntPart, reading with getLongPart.
	 */
	public long getMessageLongPart(Binding binding, String partName, WsMsgType msgType) throws WsProviderException {
		Long res = null;

		// get message currently associated to operation
		WSIFMessage msg = this.getOperationMessage(binding, msgType);
		
		// obtain message part		
		if ( msg != null ) {
			try {
				res = msg.getLongPart(partName);
			} catch (WSIFException e) {
				// log the exception and re-throw
				String emsg = "Caught a WSIF exception while getting long part " + partName + " for the following ws-configuration:\n" +
				"Service: {" + binding.getNameSpace() + "}" + binding.getName() + "\n" +
				"Port: " + binding.getPortName() + "\n" +
				"Operation: " + binding.getOperationName() + "\n" +
				"See nested exceptions for further details.";
				WsProviderException wse = new WsProviderException(emsg, e);
				logger.error(emsg, wse);
				throw wse;								
			}
		}
		
		return res;
	}

	/**
	 * Writes a named part into the selected stored message; with INPUT_MSG, this is the value the
	 * next execution sends. It does nothing if the binding does not resolve. A WSIF write failure
	 * is rethrown wrapped with the service, port and operation details.
	 */
	public void setMessageObjectPart(Binding binding, String partName, Object val, WsMsgType msgType) throws WsProviderException {
		// get message currently associated to operation
		WSIFMessage msg = this.getOperationMessage(binding, msgType);

		// set message part		
		if ( msg != null ) {
			try {
				msg.setObjectPart(partName, val);
			} catch (WSIFException e) {
				// log the exception and re-throw
				String emsg = "Caught a WSIF exception while setting Object part " + partName + " for the following ws-configuration:\n" +
						"Service: {" + binding.getNameSpace() + "}" + binding.getName() + "\n" +
						"Port: " + binding.getPortName() + "\n" +
						"Operation: " + binding.getOperationName() + "\n" +
						"See nested exceptions for further details.";
				WsProviderException wse = new WsProviderException(emsg, e);
				logger.error(emsg, wse);
				throw wse;								
			}
		}
	}

	/**
	 * Writes an int part into the stored message, doing nothing when the binding does not resolve.
	 * The WSIF primitive setters used here and below declare no checked exception, so these
	 * setters have no wrapping.
	 */
	public void setMessageIntPart(Binding binding, String partName, int val, WsMsgType msgType)  {
    	// get message currently associated to operation
		WSIFMessage msg = this.getOperationMessage(binding, msgType);

		// set message part		
		if ( msg != null ) {
			msg.setIntPart(partName, val);
		}
	}
	
	/**
	 * Boolean counterpart of setMessageIntPart.
	 */
	public void setMessageBooleanPart(Binding binding, String partName, boolean val, WsMsgType msgType) {
		// get message currently associated to operation
		WSIFMessage msg = this.getOperationMessage(binding, msgType);

		// set message part		
		if ( msg != null ) {
			msg.setBooleanPart(partName, val);
		}		
	}

	/**
	 * Byte counterpart of setMessageIntPart.
	 */
	public void setMessageBytePart(Binding binding, String partName, byte val, WsMsgType msgType) {
		// get message currently associated to operation		
		WSIFMessage msg = this.getOperationMessage(binding, msgType);

		// set message part		
		if ( msg != null ) {
			msg.setBytePart(partName, val);
		}		
	}

	/**
	 * Char counterpart of setMessageIntPart.
	 */
	public void setMessageCharPart(Binding binding, String partName, char val, WsMsgType msgType) {
		// get message currently associated to operation
		WSIFMessage msg = this.getOperationMessage(binding, msgType);

		// set message part		
		if ( msg != null ) {
			msg.setCharPart(partName, val);
		}		
	}

	/**
	 * Double counterpart of setMessageIntPart.
	 */
	public void setMessageDoublePart(Binding binding, String partName, double val, WsMsgType msgType) {
		// get message currently associated to operation
		WSIFMessage msg = this.getOperationMessage(binding, msgType);

		// set message part		
		if ( msg != null ) {
			msg.setDoublePart(partName, val);
		}		
	}

	/**
	 * Float counterpart of setMessageIntPart.
	 */
	public void setMessageFloatPart(Binding binding, String partName, float val, WsMsgType msgType) {
		// get message currently associated to operation
		WSIFMessage msg = this.getOperationMessage(binding, msgType);

		// set message part		
		if ( msg != null ) {
			msg.setFloatPart(partName, val);
		}		
	}

	/**
	 * Long counterpart of setMessageIntPart.
	 */
	public void setMessageLongPart(Binding binding, String partName, long val, WsMsgType msgType) {
		// get message currently associated to operation
		WSIFMessage msg = this.getOperationMessage(binding, msgType);

		// set message part		
		if ( msg != null ) {
			msg.setLongPart(partName, val);
		}		
	}
 	
    /**
     * Returns the part names declared in the static configuration for the selected message, not
     * the parts held by the runtime message. Lookups are chained with no null checks, and the
     * default branch returns null.
     */
    public String[] getMessageParts(Binding binding, WsMsgType msgType) {
    	String[] res = null;
    	
    	switch ( msgType ) {
    	case INPUT_MSG:
    		res = wsConfig.getService(binding.getNameSpace(), binding.getName()).getPort(binding.getPortName()).getOperation(binding.getOperationName()).getInputMsg().getPartNames();
    		break;
    	case OUTPUT_MSG:
    		res = wsConfig.getService(binding.getNameSpace(), binding.getName()).getPort(binding.getPortName()).getOperation(binding.getOperationName()).getOuputMsg().getPartNames();
    		break;
    	case FAULT_MSG:
    		res = wsConfig.getService(binding.getNameSpace(), binding.getName()).getPort(binding.getPortName()).getOperation(binding.getOperationName()).getFaultMsg().getPartNames();
    		break;
    	default:
    			// left empty: we'll return null
    	}
    	
    	return res;
    }
    
	/**
	 * Exposes the runtime tree built by generateRuntimeConfig; it is null before that method has
	 * run.
	 */
	public WebServiceRtConfig getWsRtConfig() {
		return wsRtConfig;
	}
	
	/**
	 * Performs no call and returns without error.
	 */
	public void invokeOneWay(Binding binding, Object input)
			throws WsProviderException {
	}
	
	/**
	 * Returns null without invoking anything or notifying the listener.
	 */
	public Future<?> invokeAsync(Binding binding, Object input,
			IWsResponseListener rl) throws WsProviderException {
		return null;
	}
	
	/**
	 * Returns null without invoking anything.
	 */
	public IWsResponse invokeAsync(Binding binding, Object input)
			throws WsProviderException {
		return null;
	}
	
	/**
	 * An instance field initialised at construction, so it is ready before any method runs, even
	 * though it is declared below them.
	 */
	protected Logger logger = Logger.getLogger(WsifHelper.class);
	
	/**
	 * All four IRunnerWs overloads throw UnsupportedOperationException. Only the Binding-based
	 * calls above do any work in this helper.
	 */
	public Object invoke(IRunnerWs runner, Binding binding, Object input) throws WsProviderException {
		throw new UnsupportedOperationException("Not supported yet. Use JaxEsHelperFactory instead.");
	}

	public void invokeOneWay(IRunnerWs runner, Binding binding, Object input)
			throws WsProviderException {
		throw new UnsupportedOperationException("Not supported yet. Use JaxEsHelperFactory instead.");
	}

	public Future<?> invokeAsync(IRunnerWs runner, Binding binding, Object input,
			IWsResponseListener rl) throws WsProviderException {
		throw new UnsupportedOperationException("Not supported yet. Use JaxEsHelperFactory instead.");
	}

	public IWsResponse invokeAsync(IRunnerWs runner, Binding binding,
			Object input) throws WsProviderException {
		throw new UnsupportedOperationException("Not supported yet. Use JaxEsHelperFactory instead.");
	}
	
}
