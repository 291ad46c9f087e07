/*
 * Starts the calculator service once for the whole class and stops it at the end. Each test builds
 * its own WsifHelper from CalculatorExample.config, so no runtime configuration is shared between
 * tests. The tests check the runtime configuration that generateRuntimeConfig builds, synchronous
 * and one-way calls, typed part access, fault reading, and the errors raised for broken
 * configurations and bindings. wsdlLocation is shared static state:
 * aConnectionFailureIsTheFaultCause stops the server, restarts it and stores the new location for
 * the tests that run after it.
 */
package jtr.ws.wsif;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.net.ConnectException;

import javax.xml.namespace.QName;

import org.apache.axis.AxisFault;
import org.apache.wsif.WSIFOperation;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import calculator.CalculatorServer;
import calculator.Pair;
import jtr.config.ws.Binding;
import jtr.config.ws.WebServiceConfig;
import jtr.config.ws.WebServicePort;
import jtr.config.ws.WebServiceTypeMapping;
import jtr.ws.WsMsgType;
import jtr.ws.WsProviderException;

/**
 * Runs each use of WsifHelper against the stand-in calculator service, configured as the README
 * example configures it.
 */
public class WsifHelperTest {
	private static String wsdlLocation;

	@BeforeClass
	public static void startService() throws Exception {
		wsdlLocation = CalculatorServer.start();
	}

	@AfterClass
	public static void stopService() {
		CalculatorServer.stop();
	}

	/**
	 * Every test creates its helper here, so generateRuntimeConfig always runs before any part
	 * access or invocation, as IWsHelper requires.
	 */
	private static WsifHelper helper(WebServiceConfig config) throws WsProviderException {
		WsifHelper helper = new WsifHelper();
		helper.generateRuntimeConfig(config);
		return helper;
	}

	/**
	 * Sets parts a and b of the input message, then returns whether the call succeeded, with false
	 * meaning a fault. Callers read the result through a different Binding that holds equal names,
	 * so the tests rely on parts being kept per configured operation rather than per Binding
	 * instance.
	 */
	private static boolean calculate(WsifHelper helper, String operation, int a, int b) throws WsProviderException {
		Binding binding = CalculatorExample.binding(operation);
		helper.setMessageIntPart(binding, "a", a, WsMsgType.INPUT_MSG);
		helper.setMessageIntPart(binding, "b", b, WsMsgType.INPUT_MSG);
		return helper.synchronousInvoke(binding);
	}

	@Test
	public void runtimeConfigHoldsEachOperationWithItsMessages() throws Exception {
		WsifHelper helper = helper(CalculatorExample.config(wsdlLocation));
		WebServiceRtPort port = helper.getWsRtConfig().getService(CalculatorServer.NAMESPACE, CalculatorExample.SERVICE)
				.getPort(CalculatorExample.PORT);
		assertNotNull(port.getPort());
		// Five, matching add, divide, record, lastRecorded and swap in CalculatorExample.config.
		assertEquals(5, port.getOperations().size());
		WebServiceRtOperation add = port.getOperation("add");
		assertNotNull(add.getOperation());
		assertNotNull(add.getInputMsg());
		assertNotNull(add.getOutputMsg());
		assertNotNull(add.getFaultMsg());
	}

	@Test
	public void runtimeConfigFailsOnUnreadableWsdlUnknownPortAndUnloadableClass() throws Exception {
		// Expects no file named missing.wsdl in the working directory, so reading the WSDL fails.
		WebServiceConfig unreadable = CalculatorExample.config(new File("missing.wsdl").toURI().toString());
		assertConfigFails(unreadable);

		WebServiceConfig unknownPort = CalculatorExample.config(wsdlLocation);
		WebServicePort port = new WebServicePort();
		port.setName("NoSuchPort");
		// NoSuchPort is in the configuration but not in the WSDL that the server serves.
		unknownPort.getService(CalculatorServer.NAMESPACE, CalculatorExample.SERVICE).addPort(port);
		assertConfigFails(unknownPort);

		WebServiceConfig unloadable = CalculatorExample.config(wsdlLocation);
		WebServiceTypeMapping mapping = new WebServiceTypeMapping();
		mapping.setQualifiedName(new QName(CalculatorServer.NAMESPACE, "Missing"));
		mapping.setJavaClassName("calculator.Missing");
		// calculator.Missing is expected to be absent from the class path, so loading the mapped
		// class fails.
		unloadable.getService(CalculatorServer.NAMESPACE, CalculatorExample.SERVICE).addTypeMapping(mapping);
		assertConfigFails(unloadable);
	}

	/**
	 * Passes only when generateRuntimeConfig throws WsProviderException and keeps the underlying
	 * error as its cause.
	 */
	private static void assertConfigFails(WebServiceConfig config) {
		try {
			helper(config);
			fail("generateRuntimeConfig accepted a broken configuration");
		} catch (WsProviderException expected) {
			assertNotNull(expected.getCause());
		}
	}

	@Test
	public void synchronousInvokeFillsTheOutputAndRenewsTheOperation() throws Exception {
		WsifHelper helper = helper(CalculatorExample.config(wsdlLocation));
		Binding binding = CalculatorExample.binding("add");
		WebServiceRtOperation add = helper.getWsRtConfig().getService(CalculatorServer.NAMESPACE, CalculatorExample.SERVICE)
				.getPort(CalculatorExample.PORT).getOperation("add");
		// Kept so the test can assert that an invocation replaces the operation object held for
		// add with a new one.
		Object before = add.getOperation();

		assertTrue(calculate(helper, "add", 12, 4));
		assertEquals(16, helper.getMessageIntPart(binding, "addReturn", WsMsgType.OUTPUT_MSG));
		assertNotSame(before, add.getOperation());
		// A second call must still work after that replacement: 5 + 6 gives 11.
		assertTrue(calculate(helper, "add", 5, 6));
		assertEquals(11, helper.getMessageIntPart(binding, "addReturn", WsMsgType.OUTPUT_MSG));
	}

	@Test
	public void synchronousInvokeNamesAnUnknownServicePortOrOperation() throws Exception {
		WsifHelper helper = helper(CalculatorExample.config(wsdlLocation));
		Binding service = CalculatorExample.binding("add");
		service.setName("NoSuchService");
		Binding port = CalculatorExample.binding("add");
		port.setPortName("NoSuchPort");
		// Each binding has exactly one wrong name. Because matches needs the whole message to fit,
		// the message must end with that name.
		for (Binding binding : new Binding[] { service, port, CalculatorExample.binding("noSuchOperation") }) {
			try {
				helper.synchronousInvoke(binding);
				fail("synchronousInvoke accepted an unknown binding");
			} catch (WsProviderException expected) {
				assertTrue(expected.getMessage(), expected.getMessage().matches(".*(NoSuchService|NoSuchPort|noSuchOperation)"));
			}
		}
	}

	@Test
	public void asynchronousInputOnlyInvokeDeliversTheInput() throws Exception {
		WsifHelper helper = helper(CalculatorExample.config(wsdlLocation));
		// nanoTime makes the value differ from anything recorded earlier in the same JVM, since
		// Calculator keeps the recorded value in a static field.
		String value = "one-way " + System.nanoTime();
		helper.setMessageObjectPart(CalculatorExample.binding("record"), "value", value, WsMsgType.INPUT_MSG);
		// A one-way call waits for no reply, so the value may not have reached the service when
		// this returns.
		helper.asynchronousInputOnlyInvoke(CalculatorExample.binding("record"));

		Binding lastRecorded = CalculatorExample.binding("lastRecorded");
		// Polls lastRecorded every 20 ms for up to 10 seconds until it returns the value, and each
		// poll must itself succeed.
		long deadline = System.currentTimeMillis() + 10000;
		Object recorded = null;
		while (!value.equals(recorded) && System.currentTimeMillis() < deadline) {
			Thread.sleep(20);
			assertTrue(helper.synchronousInvoke(lastRecorded));
			recorded = helper.getMessageObjectPart(lastRecorded, "lastRecordedReturn", WsMsgType.OUTPUT_MSG);
		}
		assertEquals(value, recorded);
	}

	@Test
	public void partsAreSetAndReadByType() throws Exception {
		WsifHelper helper = helper(CalculatorExample.config(wsdlLocation));
		Binding binding = CalculatorExample.binding("add");
		WsMsgType in = WsMsgType.INPUT_MSG;
		// No invocation happens here, so these part names need not be parts of the operation. Each
		// value is only stored and read back.
		helper.setMessageIntPart(binding, "int", 7, in);
		helper.setMessageBooleanPart(binding, "boolean", true, in);
		helper.setMessageBytePart(binding, "byte", (byte) 8, in);
		helper.setMessageCharPart(binding, "char", 'c', in);
		helper.setMessageDoublePart(binding, "double", 1.5, in);
		helper.setMessageFloatPart(binding, "float", 2.5f, in);
		helper.setMessageLongPart(binding, "long", 9L, in);
		helper.setMessageObjectPart(binding, "object", "text", in);
		assertEquals(7, helper.getMessageIntPart(binding, "int", in));
		assertTrue(helper.getMessageBooleanPart(binding, "boolean", in));
		assertEquals(8, helper.getMessageBytePart(binding, "byte", in));
		assertEquals('c', helper.getMessageCharPart(binding, "char", in));
		// A delta of 0 works because 1.5 and 2.5 are exact in binary floating point.
		assertEquals(1.5, helper.getMessageDoublePart(binding, "double", in), 0);
		assertEquals(2.5f, helper.getMessageFloatPart(binding, "float", in), 0);
		assertEquals(9L, helper.getMessageLongPart(binding, "long", in));
		assertEquals("text", helper.getMessageObjectPart(binding, "object", in));
	}

	@Test
	public void partErrorsAndUnresolvedBindings() throws Exception {
		WsifHelper helper = helper(CalculatorExample.config(wsdlLocation));
		try {
			// A part that was never set is read, and the WSIFException behind the failure must be
			// kept as the cause.
			helper.getMessageIntPart(CalculatorExample.binding("add"), "missing", WsMsgType.INPUT_MSG);
			fail("a missing part was read");
		} catch (WsProviderException expected) {
			assertNotNull(expected.getCause());
		}

		Binding unresolved = CalculatorExample.binding("noSuchOperation");
		// For a binding that matches no configured operation, setting a part raises nothing, and
		// reading one gives null even after a value was set.
		helper.setMessageIntPart(unresolved, "a", 1, WsMsgType.INPUT_MSG);
		helper.setMessageObjectPart(unresolved, "a", "x", WsMsgType.INPUT_MSG);
		assertNull(helper.getMessageObjectPart(unresolved, "a", WsMsgType.INPUT_MSG));
	}

	@Test
	public void messagePartsAreTheConfiguredNames() throws Exception {
		WsifHelper helper = helper(CalculatorExample.config(wsdlLocation));
		Binding binding = CalculatorExample.binding("add");
		// The names and their order are those given in CalculatorExample.config. fault is
		// WSIFOperation.FAULT_PART.
		assertEquals("a,b", String.join(",", helper.getMessageParts(binding, WsMsgType.INPUT_MSG)));
		assertEquals("addReturn", String.join(",", helper.getMessageParts(binding, WsMsgType.OUTPUT_MSG)));
		assertEquals("fault", String.join(",", helper.getMessageParts(binding, WsMsgType.FAULT_MSG)));
	}

	@Test
	public void aServiceFaultIsReadAsText() throws Exception {
		WsifHelper helper = helper(CalculatorExample.config(wsdlLocation));
		// 12 / 0 throws ArithmeticException in Calculator.divide. That reaches the caller as a
		// SOAP fault, so the call returns false.
		assertFalse(calculate(helper, "divide", 12, 0));
		String fault = helper.getFaultMessageAsString(CalculatorExample.binding("divide"));
		assertTrue(fault, fault.startsWith("FaultString: java.lang.ArithmeticException: / by zero"));
		assertTrue(fault, fault.contains("stackTrace - java.lang.ArithmeticException: / by zero"));

		// An AxisFault with its details cleared is put straight into the fault part, to check the
		// text produced when there is no stack trace detail.
		AxisFault noDetails = new AxisFault("no details");
		noDetails.clearFaultDetails();
		helper.setMessageObjectPart(CalculatorExample.binding("divide"), WSIFOperation.FAULT_PART, noDetails, WsMsgType.FAULT_MSG);
		fault = helper.getFaultMessageAsString(CalculatorExample.binding("divide"));
		assertTrue(fault, fault.endsWith("FaultString no details"));
	}

	@Test
	public void aConnectionFailureIsTheFaultCause() throws Exception {
		WsifHelper helper = helper(CalculatorExample.config(wsdlLocation));
		// The helper has already read the WSDL, so stopping the server makes the call itself fail
		// on the connection.
		CalculatorServer.stop();
		try {
			assertFalse(calculate(helper, "add", 1, 2));
			Throwable cause = helper.getFaultCause(CalculatorExample.binding("add"));
			assertTrue(String.valueOf(cause), cause instanceof ConnectException);
		} finally {
			// Later tests need the server, and CalculatorServer restarts on the port of its first
			// start.
			wsdlLocation = CalculatorServer.start();
		}
	}

	@Test
	public void aMappedBeanCrossesTheWireBothWays() throws Exception {
		WsifHelper helper = helper(CalculatorExample.config(wsdlLocation));
		Binding binding = CalculatorExample.binding("swap");
		// Pair crosses as the bean mapped in the configuration, and swap exchanges first and
		// second.
		helper.setMessageObjectPart(binding, "pair", new Pair("left", "right"), WsMsgType.INPUT_MSG);
		assertTrue(helper.synchronousInvoke(binding));
		Pair swapped = (Pair) helper.getMessageObjectPart(binding, "swapReturn", WsMsgType.OUTPUT_MSG);
		assertEquals("right", swapped.getFirst());
		assertEquals("left", swapped.getSecond());
	}
}
