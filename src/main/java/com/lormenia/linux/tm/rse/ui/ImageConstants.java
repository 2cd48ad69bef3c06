/*
 * Icon paths relative to the plug-in root, grouped into log severities, software states and a user
 * icon. Activator registers each path in the image registry with the path itself as key, so these
 * constants serve as both file locations and lookup keys.
 */
package com.lormenia.linux.tm.rse.ui;

public interface ImageConstants {
	// log levels
	public static final String LOG_DEBUG = "icons/debug.gif";
	public static final String LOG_INFO = "icons/info.gif";
	public static final String LOG_NOTICE = "icons/notice.gif";
	public static final String LOG_WARNING = "icons/warning.gif";
	public static final String LOG_ERR = "icons/error.gif";
	public static final String LOG_CRIT = "icons/crit.gif";
	public static final String LOG_ALERT = "icons/alert.gif";
	public static final String LOG_PANIC = "icons/panic.gif";
	public static final String LOG_UNKOWN = "icons/unknown.gif";
	
	// uninstall
	public static final String SOFTWARE_UNINSTALL = "icons/cross.png";
	
	// running
	public static final String SOFTWARE_RUNNABLE = "icons/cog.png";
	/**
	 * SoftwareAdapter uses this icon for runnable software that is running, SOFTWARE_RUNNABLE for
	 * runnable software that is not, and SOFTWARE_LIBRARY for software that is not runnable.
	 */
	public static final String SOFTWARE_RUNNING = "icons/cog_go.png";
	
	// libraries
	public static final String SOFTWARE_LIBRARY = "icons/box.png";
	
	// misc
    public static final String USER = "icons/user.png";  
}
