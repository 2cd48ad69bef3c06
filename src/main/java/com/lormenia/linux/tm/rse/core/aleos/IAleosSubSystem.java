package com.lormenia.linux.tm.rse.core.aleos;

import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.rse.core.subsystems.ISubSystem;

/**
 * The Aleos services of a device, among them its setup page.
 */
public interface IAleosSubSystem extends ISubSystem {

	/**
	 * Fails when no URL can be built from the host name and port.
	 */
	URL getAleosSetupURL() throws MalformedURLException;
}
