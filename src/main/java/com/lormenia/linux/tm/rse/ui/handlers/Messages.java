/*
 * Holds the localized strings used by the handlers: when the class first loads, NLS fills each
 * public static String field from the properties bundle named by BUNDLE_NAME, matching each field
 * to the key with the same name.
 */
package com.lormenia.linux.tm.rse.ui.handlers;

import org.eclipse.osgi.util.NLS;

/**
 * Messages class for {@link NLS}
 * 
 */
public final class Messages extends NLS {

	/**
	 * Base name of the bundle; renaming a field without renaming its key in that bundle means the
	 * field no longer gets its intended text.
	 */
	private static final String BUNDLE_NAME = "com.lormenia.linux.tm.rse.ui.handlers.messages"; //$NON-NLS-1$

	public static String AutoStartSoftwareHandlerError;
	public static String AutoStartSoftwareHandlerTitle;
	public static String PasswordChangeHandlerConnectFirst;
	public static String PasswordChangeHandlerFailure;
	public static String PasswordChangeHandlerSuccess;
	public static String PasswordChangeHandlerTitle;
	public static String UnableToGetRPC;

	public static String SoftwareUninstallHandlerQuestion;
	public static String SoftwareUninstallHandlerTitle;

	public static String StartSoftwareHandlerError;
	public static String StartSoftwareHandlerTitle;

	public static String StopSoftwareHandlerError;
	public static String StopSoftwareHandlerTitle;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * Private so the class is only used through its static fields.
	 */
	private Messages() {
	}

}
