/*
 * Drives the uninstall command on an application, with its confirmation answered. After a Yes, the
 * package is uploaded under tmp/RA and the device removes the application; after a No, nothing is
 * uploaded. Failures are logged as one chain of messages. Three failures are covered: a host
 * without a remote file subsystem, a closed RPC session, and an application already removed.
 */
package com.lormenia.linux.tm.rse.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lormenia.linux.tm.rse.core.software.SoftwareResource;
import com.lormenia.linux.tm.rse.core.software.SoftwareSubSystem;

import java.io.File;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.rse.core.model.Host;
import org.junit.Test;

/**
 * Uninstall through the handler that plugin.xml binds to the command, its confirmation answered.
 */
public class UninstallSoftwareTest extends DeviceTest {

	private File uploaded() {
		// Where the uninstall package is expected to land, under the test's temporary folder.
		return new File(folder.getRoot(), "tmp/RA/datalogger.zip");
	}

	@Test
	public void uploadsThePackageAndTheDeviceRemovesTheApplication() throws Exception {
		SoftwareResource app = connectAndFind("datalogger");
		example.answer("Yes");
		example.execute("uninstall", app);

		assertTrue(uploaded().isFile());
		assertNull(example.find("datalogger"));
		// Three applications before the uninstall, two after.
		assertEquals(2, example.list().length);
	}

	@Test
	public void declinedUploadsNothing() throws Exception {
		SoftwareResource app = connectAndFind("datalogger");
		example.answer("No");
		example.execute("uninstall", app);

		assertFalse(uploaded().exists());
		assertEquals(3, example.list().length);
	}

	@Test
	public void needsARemoteFileSubsystem() throws Exception {
		// Host "bare" gets no file subsystem, so the handler cannot find a remote file system.
		// Child 1 comes from this subsystem's own list.
		SoftwareSubSystem software = new SoftwareSubSystem(new Host("Team", "bare", "localhost"));
		software.connect(new NullProgressMonitor(), false);
		example.answer("Yes");
		example.execute("uninstall", software.getChildren()[1]);
		software.disconnect();

		// Each message in the chain is followed by " / ", the last one too.
		assertEquals("Unable to uninstall package. / Unable to find remote file system using current host. / ",
				loggedMessages());
		assertFalse(uploaded().exists());
	}

	@Test
	public void uploadsButDoesNotApplyWithoutRPC() throws Exception {
		SoftwareResource app = connectAndFind("datalogger");
		// With the RPC session closed, the upload still happens, but the device is never asked to
		// apply the package.
		example.software.getRPCSession().close();
		example.answer("Yes");
		example.execute("uninstall", app);

		assertTrue(uploaded().isFile());
		assertEquals("Unable to uninstall package. / RPC connection is unavailable. / ", loggedMessages());
		example.run("disconnect");
		// Reconnecting shows datalogger is still installed, because the package was never applied.
		assertNotNull(connectAndFind("datalogger"));
	}

	@Test
	public void reportsTheDeviceRefusal() throws Exception {
		SoftwareResource app = connectAndFind("datalogger");
		example.answer("Yes");
		example.execute("uninstall", app);
		example.answer("Yes");
		// The second uninstall names an application the device has already removed, so the
		// device's refusal text ends the logged chain.
		example.execute("uninstall", app);

		assertEquals("Unable to uninstall package. / no application named datalogger is installed / ",
				loggedMessages());
	}
}
