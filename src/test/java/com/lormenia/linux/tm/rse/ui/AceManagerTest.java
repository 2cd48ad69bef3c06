/*
 * Checks that "ace" opens a URL built from the localhost host name and the port property, and that
 * the handler fails when the selection is not an Aleos subsystem.
 */
package com.lormenia.linux.tm.rse.ui;

import static org.junit.Assert.assertEquals;

import com.lormenia.linux.tm.rse.core.aleos.AleosSubSystem;

import example.Example;

import org.eclipse.core.commands.ExecutionException;
import org.junit.Test;

/**
 * The setup page of the device opens in the external browser.
 */
public class AceManagerTest extends DeviceTest {

	@Test
	public void opensTheSetupPageOnTheHostAndPortSetting() throws Exception {
		// Set before run, since the port is read each time the setup URL is built.
		System.setProperty(AleosSubSystem.PORT_SETTING, "8123");
		example.run("ace");

		assertEquals("http://localhost:8123/", Example.workbench().getOpenedURL().toString());
	}

	@Test(expected = ExecutionException.class)
	public void needsAnAleosSubsystemSelected() throws Exception {
		example.execute("ace", example.logs);
	}
}
