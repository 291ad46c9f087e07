package jtr.config.ws;

/**
 * A configured message: its name and the names of its parts.
 */
public class WebServiceMessage {
	private String name;
	private String[] partNames;

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String[] getPartNames() {
		return partNames;
	}
	public void setPartNames(String[] partNames) {
		this.partNames = partNames;
	}
}
