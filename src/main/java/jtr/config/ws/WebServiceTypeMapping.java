package jtr.config.ws;

import javax.xml.namespace.QName;

/**
 * Maps an XML type, by qualified name, to the Java class that carries it.
 */
public class WebServiceTypeMapping {
	private QName qualifiedName;
	private String javaClassName;

	public QName getQualifiedName() {
		return qualifiedName;
	}
	public void setQualifiedName(QName qualifiedName) {
		this.qualifiedName = qualifiedName;
	}
	public String getJavaClassName() {
		return javaClassName;
	}
	public void setJavaClassName(String javaClassName) {
		this.javaClassName = javaClassName;
	}
	/**
	 * Loads the named class each time it is called.
	 */
	public Class<?> getJavaClass() throws ClassNotFoundException {
		return Class.forName(javaClassName);
	}
}
