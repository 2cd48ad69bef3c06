// Stand-in for RSE's host (Eclipse IDE host): a connection to one device and its subsystems.
package org.eclipse.rse.core.model;

import org.eclipse.rse.core.subsystems.ISubSystem;

public interface IHost {

	String getName();

	String getAliasName();

	String getHostName();

	String getSystemProfileName();

	ISubSystem[] getSubSystems();
}
