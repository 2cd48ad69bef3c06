/*
 * Checks how LogEntry parses a syslog-style line. Level words map to level constants, including
 * aliases and unknown words. The date, source and message are split apart, and entries for the
 * same line are equal. A line without syslog shape is kept whole as the message.
 */
package com.lormenia.linux.tm.rse.ui.widgets.logs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class LogEntryTest {

	@Test
	public void parsesEachLevelWord() {
		String[] words = { "debug", "info", "notice", "warn", "warning", "err", "error", "crit", "alert", "emerg",
				"panic", "trace" };
		// Aliases share a level: warn and warning give WARNING, err and error give ERR, emerg and
		// panic give PANIC. A word outside the list, such as trace, gives UNKNOWN.
		int[] levels = { LogEntry.DEBUG, LogEntry.INFO, LogEntry.NOTICE, LogEntry.WARNING, LogEntry.WARNING,
				LogEntry.ERR, LogEntry.ERR, LogEntry.CRIT, LogEntry.ALERT, LogEntry.PANIC, LogEntry.PANIC,
				LogEntry.UNKNOWN };
		for (int i = 0; i < words.length; i++) {
			assertEquals(words[i], levels[i], new LogEntry("Dec 12 08:00:01 " + words[i] + " kernel: up").getLevel());
		}
	}

	@Test
	public void parsesDateSourceAndMessage() {
		LogEntry entry = new LogEntry("Mar  5 12:01:02 info app mon: started: webconsole");

		// The two spaces before a one-digit day stay in the date.
		assertEquals("Mar  5 12:01:02", entry.getSdate());
		// The source may hold a space and ends at the first colon, so a later colon stays in the
		// message.
		assertEquals("app mon", entry.getSource());
		assertEquals("started: webconsole", entry.getMessage());
	}

	@Test
	public void equalsAnEntryForTheSameLine() {
		LogEntry entry = new LogEntry("Dec 12 08:00:01 notice kernel: up");

		assertEquals(entry, entry);
		assertEquals(entry, new LogEntry("Dec 12 08:00:01 notice kernel: up"));
	}

	@Test
	public void keepsALineThatIsNotSyslog() {
		LogEntry entry = new LogEntry("kernel panic");

		assertEquals(LogEntry.UNKNOWN, entry.getLevel());
		assertEquals("kernel panic", entry.getMessage());
		// A line that is not syslog has a null date but an empty, non-null source.
		assertNull(entry.getSdate());
		assertEquals("", entry.getSource());
	}
}
