/*
 * Part of the stand-in web service: the bean that Calculator.swap takes and returns.
 */
package calculator;

public class Pair {
	private String first;
	private String second;

	public Pair() {
	}

	public Pair(String first, String second) {
		this.first = first;
		this.second = second;
	}

	public String getFirst() {
		return first;
	}
	public void setFirst(String first) {
		this.first = first;
	}
	public String getSecond() {
		return second;
	}
	public void setSecond(String second) {
		this.second = second;
	}
}
