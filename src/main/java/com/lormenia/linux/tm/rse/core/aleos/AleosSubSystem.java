package com.lormenia.linux.tm.rse.core.aleos;

import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.SubSystem;

/**
 * The Aleos services of a device; its setup page is served over http on the device's host name.
 */
public class AleosSubSystem extends SubSystem implements IAleosSubSystem {

	/** System property naming the port of the device's setup page. */
	public static final String PORT_SETTING = "device.ace.port";
	/**
	 * Used when device.ace.port is unset or is not an integer.
	 */
	public static final int DEFAULT_PORT = 9088;

	public AleosSubSystem(IHost host) {
		super(host, "Aleos");
	}

	public URL getAleosSetupURL() throws MalformedURLException {
		return new URL("http", getHost().getHostName(), Integer.getInteger(PORT_SETTING, DEFAULT_PORT), "/");
	}
}
