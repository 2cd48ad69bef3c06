// Stand-in for RSE's host implementation (Eclipse IDE host): named in a profile, reaching a host
// name, holding the subsystems created for it.
package org.eclipse.rse.core.model;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.rse.core.subsystems.ISubSystem;

public class Host implements IHost {

	private final String profileName;
	private final String name;
	private final String hostName;
	private final List<ISubSystem> subSystems = new ArrayList<ISubSystem>();

	public Host(String profileName, String name, String hostName) {
		this.profileName = profileName;
		this.name = name;
		this.hostName = hostName;
	}

	public void addSubSystem(ISubSystem subSystem) {
		subSystems.add(subSystem);
	}

	public String getName() {
		return name;
	}

	public String getAliasName() {
		return name;
	}

	public String getHostName() {
		return hostName;
	}

	public String getSystemProfileName() {
		return profileName;
	}

	public ISubSystem[] getSubSystems() {
		return subSystems.toArray(new ISubSystem[0]);
	}
}
