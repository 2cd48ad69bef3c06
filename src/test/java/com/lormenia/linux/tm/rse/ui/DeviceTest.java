/*
 * Before each test, starts DeviceStandIn on port 0 in a temporary folder, points the RPC port and
 * file folder properties at it, puts error dialogs in automated mode, builds an Example and
 * records what the Activator logs. After each test these steps are undone. Helpers connect and
 * find an application, pump events until a condition holds, and flatten the logged statuses into
 * one string.
 */
package com.lormenia.linux.tm.rse.ui;

import static org.junit.Assert.assertTrue;

import com.lormenia.linux.tm.luarpc.LuaRPCSession;
import com.lormenia.linux.tm.rse.core.software.SoftwareResource;

import device.DeviceStandIn;
import example.Example;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.eclipse.core.runtime.ILogListener;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.rse.subsystems.files.core.servicesubsystem.FileServiceSubSystem;
import org.eclipse.swt.widgets.Shell;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/**
 * Starts the device stand-in on a free port with a folder of its own, and joins the plug-in as
 * the example does; error dialogs return at once and what the plug-in logs is kept.
 */
public abstract class DeviceTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	protected DeviceStandIn device;
	protected Example example;
	/**
	 * Copy-on-write because log entries can arrive from poller or query threads.
	 */
	protected final List<IStatus> logged = new CopyOnWriteArrayList<IStatus>();
	private final ILogListener listener = (status, plugin) -> logged.add(status);

	@Before
	public void startDevice() throws Exception {
		device = new DeviceStandIn(0, folder.getRoot().toPath(), DeviceStandIn.SEED);
		// Must be set before connecting, since each session reads the port property when it opens.
		System.setProperty(LuaRPCSession.PORT_SETTING, String.valueOf(device.getPort()));
		System.setProperty(FileServiceSubSystem.FOLDER_SETTING, folder.getRoot().getPath());
		ErrorDialog.AUTOMATED_MODE = true;
		example = new Example();
		// Added after Example is built, since Example starts the Activator when none exists.
		Activator.getDefault().getLog().addLogListener(listener);
	}

	@After
	public void stopDevice() throws Exception {
		Activator.getDefault().getLog().removeLogListener(listener);
		example.software.disconnect();
		example.logs.disconnect();
		// Shells are disposed so no dialog is left visible before the device closes.
		for (Shell shell : example.display.getShells()) {
			shell.dispose();
		}
		device.close();
	}

	protected SoftwareResource connectAndFind(String name) throws Exception {
		example.run("connect", "list");
		return example.find(name);
	}

	protected void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Waits at most 10 s; dispatching events lets queued answers and UI updates run while it
		// waits.
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			if (!example.display.readAndDispatch()) {
				Thread.sleep(10);
			}
		}
	}

	protected String loggedMessages() {
		// Each status adds "message / " and, if it has an exception, "exception message / ", as in
		// the refusal test.
		StringBuilder messages = new StringBuilder();
		for (IStatus status : logged) {
			messages.append(status.getMessage()).append(" / ");
			if (status.getException() != null) {
				messages.append(status.getException().getMessage()).append(" / ");
			}
		}
		return messages.toString();
	}
}
