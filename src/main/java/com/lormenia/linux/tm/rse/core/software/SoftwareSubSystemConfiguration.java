/*
 * Makes a fresh SoftwareSubSystem for each host it is asked to serve, through
 * createSubSystemInternal.
 */
package com.lormenia.linux.tm.rse.core.software;

import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.core.subsystems.SubSystemConfiguration;

/**
 * Creates the software subsystem of a host.
 */
public class SoftwareSubSystemConfiguration extends SubSystemConfiguration {

	@Override
	public ISubSystem createSubSystemInternal(IHost host) {
		return new SoftwareSubSystem(host);
	}
}
