/*
 * Stand-in for Apache WSIF 2.0, which no reachable registry serves: only what WsifHelper calls.
 */
package org.apache.wsif;

import java.util.HashMap;
import java.util.Iterator;

/**
 * Named part values. Reading a part the message lacks, or as another type than it holds, is a
 * WSIFException.
 */
public class WSIFMessage {
	private String name;
	private HashMap<String, Object> parts = new HashMap<String, Object>();

	/**
	 * WSIF declares WSIFMessage as an interface, which callers get from WSIFOperation rather than
	 * construct; this stub makes it a class built from a name.
	 */
	public WSIFMessage(String name) {
		this.name = name;
	}

	/**
	 * Iterates over the part values, not their names.
	 */
	public Iterator<Object> getParts() {
		return parts.values().iterator();
	}

	public Object getObjectPart(String partName) throws WSIFException {
		if (!parts.containsKey(partName))
			throw new WSIFException("No part " + partName + " in message " + name);
		return parts.get(partName);
	}

	private <T> T getPart(String partName, Class<T> type) throws WSIFException {
		Object value = getObjectPart(partName);
		if (!type.isInstance(value))
			throw new WSIFException("Part " + partName + " of message " + name + " holds no " + type.getSimpleName());
		return type.cast(value);
	}

	public int getIntPart(String partName) throws WSIFException {
		return getPart(partName, Integer.class);
	}

	public boolean getBooleanPart(String partName) throws WSIFException {
		return getPart(partName, Boolean.class);
	}

	public byte getBytePart(String partName) throws WSIFException {
		return getPart(partName, Byte.class);
	}

	public char getCharPart(String partName) throws WSIFException {
		return getPart(partName, Character.class);
	}

	public double getDoublePart(String partName) throws WSIFException {
		return getPart(partName, Double.class);
	}

	public float getFloatPart(String partName) throws WSIFException {
		return getPart(partName, Float.class);
	}

	public long getLongPart(String partName) throws WSIFException {
		return getPart(partName, Long.class);
	}

	public void setObjectPart(String partName, Object value) throws WSIFException {
		parts.put(partName, value);
	}

	public void setIntPart(String partName, int value) {
		parts.put(partName, value);
	}

	public void setBooleanPart(String partName, boolean value) {
		parts.put(partName, value);
	}

	public void setBytePart(String partName, byte value) {
		parts.put(partName, value);
	}

	public void setCharPart(String partName, char value) {
		parts.put(partName, value);
	}

	public void setDoublePart(String partName, double value) {
		parts.put(partName, value);
	}

	public void setFloatPart(String partName, float value) {
		parts.put(partName, value);
	}

	public void setLongPart(String partName, long value) {
		parts.put(partName, value);
	}
}
