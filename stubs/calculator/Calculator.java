/*
 * Stand-in for the web service a user would load-test: a small java:RPC service that
 * CalculatorServer deploys on Axis 1.4. Axis reads this class's bytecode, so it holds no lambdas.
 */
package calculator;

public class Calculator {
	/**
	 * The provider makes a new instance per call, so what record keeps is static.
	 */
	private static volatile String recorded;

	public int add(int a, int b) {
		return a + b;
	}

	/**
	 * A zero divisor throws, and the caller gets a SOAP fault.
	 */
	public int divide(int a, int b) {
		return a / b;
	}

	public void record(String value) {
		recorded = value;
	}

	public String lastRecorded() {
		return recorded;
	}

	public Pair swap(Pair pair) {
		return new Pair(pair.getSecond(), pair.getFirst());
	}
}
