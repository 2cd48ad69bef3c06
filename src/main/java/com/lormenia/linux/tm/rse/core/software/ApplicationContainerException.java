package com.lormenia.linux.tm.rse.core.software;

/**
 * The device refused a request to its application container, or could not be reached.
 */
public class ApplicationContainerException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * The message carries the device's reason unchanged.
	 */
	public ApplicationContainerException(String message, Throwable cause) {
		super(message, cause);
	}
}
