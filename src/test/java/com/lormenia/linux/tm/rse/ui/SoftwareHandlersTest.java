/*
 * Runs start, stop and auto-start handlers against applications that DeviceStandIn lists. Each
 * test reads the result through a fresh find, which lists the applications again over RPC, because
 * a SoftwareResource keeps the description it was made with.
 */
package com.lormenia.linux.tm.rse.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lormenia.linux.tm.rse.core.software.SoftwareResource;
import com.lormenia.linux.tm.rse.ui.handlers.Messages;

import org.junit.Test;

/**
 * Start, stop and auto-start through the handlers that plugin.xml binds to the commands.
 */
public class SoftwareHandlersTest extends DeviceTest {

	@Test
	public void startsThenStops() throws Exception {
		SoftwareResource app = connectAndFind("datalogger");
		assertTrue(example.offered("start", app));
		assertFalse(example.offered("stop", app));

		example.execute("start", app);
		// Found again, because `app` still holds the description from before the start.
		SoftwareResource started = example.find("datalogger");
		assertTrue(started.isRunning());
		assertEquals("1201", started.getStatus().get("pid"));
		assertFalse(example.offered("start", started));

		example.execute("stop", started);
		assertFalse(example.find("datalogger").isRunning());
		assertTrue(example.find("datalogger").getStatus().isEmpty());
	}

	@Test
	public void togglesAutoStartOnThenOff() throws Exception {
		example.execute("autostart", connectAndFind("datalogger"));
		assertTrue(example.find("datalogger").isAutostart());
		// After one toggle the command's toggle state should be on, matching the application.
		assertTrue(example.toggleState("autostart"));

		example.execute("autostart", example.find("datalogger"));
		assertFalse(example.find("datalogger").isAutostart());
	}

	@Test
	public void togglesAutoStartFromTheSelectedApplication() throws Exception {
		// One toggle on webconsole is expected to leave it off, with the command's toggle state
		// matching.
		example.execute("autostart", connectAndFind("webconsole"));
		assertFalse(example.find("webconsole").isAutostart());
		assertFalse(example.toggleState("autostart"));
	}

	@Test
	public void warnsAndSendsNothingWhenNotConnected() throws Exception {
		SoftwareResource app = connectAndFind("datalogger");
		// The answer is queued before the start that opens the warning, so the dialog closes and
		// its text is recorded in lastDialog.
		example.run("disconnect", "answer", "OK");

		example.execute("start", app);
		assertEquals(Messages.StartSoftwareHandlerTitle + ": " + Messages.UnableToGetRPC, example.lastDialog);
		// Reconnects to check that the device did not start the application.
		assertFalse(connectAndFind("datalogger").isRunning());
	}

	@Test
	public void showsAndLogsTheDeviceRefusal() throws Exception {
		example.execute("start", connectAndFind("libmodbus"));

		// The handler's status message comes first, then the device's refusal, carried as the
		// exception message.
		assertEquals("Unable to start libmodbus. / libmodbus is a library: it cannot be started / ", loggedMessages());
	}
}
