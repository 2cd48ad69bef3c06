// Stand-in for RSE's subsystem configuration (Eclipse IDE host): creates one kind of subsystem
// for a host and is the configuration that subsystem reports.
package org.eclipse.rse.core.subsystems;

import org.eclipse.core.runtime.PlatformObject;
import org.eclipse.rse.core.model.IHost;

public abstract class SubSystemConfiguration extends PlatformObject {

	public ISubSystem createSubSystem(IHost host) {
		SubSystem subSystem = (SubSystem) createSubSystemInternal(host);
		subSystem.setSubSystemConfiguration(this);
		return subSystem;
	}

	public abstract ISubSystem createSubSystemInternal(IHost host);
}
