package com.lormenia.linux.tm.rse.core.log;

import java.util.List;

/**
 * Told of the new lines of a device's system log.
 */
public interface ILogListener {

	/**
	 * Called with one batch of new lines, not with the whole log.
	 */
	void newlog(ILogSubSystem source, List<String> newLogs);
}
