package com.lormenia.linux.tm.rse.core.log;

import java.util.List;

import org.eclipse.rse.core.subsystems.ISubSystem;

/**
 * The system log of a device.
 */
public interface ILogSubSystem extends ISubSystem {

	/**
	 * @return every line received so far, in order
	 */
	List<String> getLogs();

	/**
	 * A listener hears only of lines that arrive after it is added.
	 */
	void addListener(ILogListener listener);

	void removeListener(ILogListener listener);

	String getHostAliasName();
}
