package jtr.ws;

/**
 * Names one of the three messages kept for each operation.
 */
public enum WsMsgType {
	INPUT_MSG, OUTPUT_MSG, FAULT_MSG
}
