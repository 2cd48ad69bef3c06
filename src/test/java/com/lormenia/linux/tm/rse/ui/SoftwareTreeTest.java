/*
 * Checks the software subsystem's tree against the device. Connecting opens an RPC session, and
 * disconnecting drops it and empties the list. The listed applications show their name, icon and
 * attributes. A library gets the library icon, and the property tester matches "running" against
 * an expected value.
 */
package com.lormenia.linux.tm.rse.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lormenia.linux.tm.rse.core.software.SoftwareResource;
import com.lormenia.linux.tm.rse.ui.adapters.SoftwareAdapter;
import com.lormenia.linux.tm.rse.ui.propertytesters.SoftwareResourcePropertyTester;

import example.Example;

import java.util.Map;

import org.junit.Test;

public class SoftwareTreeTest extends DeviceTest {

	@Test
	public void connectsAndDisconnects() throws Exception {
		example.run("connect");
		assertTrue(example.software.isConnected());
		assertTrue(example.software.getRPCSession().isConnected());

		example.run("disconnect");
		assertFalse(example.software.isConnected());
		assertNull(example.software.getRPCSession());
		// After a disconnect the subsystem is expected to list no children rather than fail.
		assertEquals(0, example.list().length);
	}

	@Test
	public void listsTheDeviceApplications() throws Exception {
		example.run("connect");
		Object[] applications = example.list();

		// The first entry has the cog_go icon and a Pid line. The second is matched exactly, so it
		// must carry no Pid or other status line. The third only needs the box icon.
		assertEquals(3, applications.length);
		String running = Example.describe(applications[0]);
		assertTrue(running, running.startsWith("webconsole [icons/cog_go.png]\n    Name: webconsole\n"));
		assertTrue(running, running.contains("    Version: 2.1.0\n") && running.contains("    Pid: 1200\n"));
		assertEquals("datalogger [icons/cog.png]\n    Name: datalogger\n    Vendor: Lormenia\n    Version: 1.4.2\n",
				Example.describe(applications[1]));
		assertTrue(Example.describe(applications[2]).startsWith("libmodbus [icons/box.png]\n"));
	}

	@Test
	public void libraryIconWhateverItsState() {
		// The map says runnable is false yet running is true, so the library icon must not depend
		// on the running state.
		SoftwareResource library = new SoftwareResource(null,
				Map.of("name", "lib", "runnable", false, "running", true, "status", Map.of(), "attributes", Map.of()));
		assertEquals(Activator.getDefault().getImageRegistry().getDescriptor(ImageConstants.SOFTWARE_LIBRARY),
				new SoftwareAdapter(library).getImageDescriptor(library));
	}

	@Test
	public void propertyTesterComparesRunningWithTheExpectedValue() {
		SoftwareResourcePropertyTester tester = new SoftwareResourcePropertyTester();
		SoftwareResource stopped = new SoftwareResource(null, Map.of("name", "app", "running", false));

		assertTrue(tester.test(stopped, "running", new Object[0], Boolean.FALSE));
		assertFalse(tester.test(stopped, "running", new Object[0], Boolean.TRUE));
		// A null expected value gives false rather than matching either state.
		assertFalse(tester.test(stopped, "running", new Object[0], null));
	}
}
