// Stand-in for RSE's subsystem base class (Eclipse IDE host): a subsystem of a host that only
// records whether it is connected; subclasses do the real connecting.
package org.eclipse.rse.core.subsystems;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.PlatformObject;
import org.eclipse.rse.core.model.IHost;

public abstract class SubSystem extends PlatformObject implements ISubSystem {

	private final IHost host;
	private final String name;
	private SubSystemConfiguration configuration;
	private boolean connected;

	protected SubSystem(IHost host, String name) {
		this.host = host;
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public IHost getHost() {
		return host;
	}

	public SubSystemConfiguration getSubSystemConfiguration() {
		return configuration;
	}

	void setSubSystemConfiguration(SubSystemConfiguration configuration) {
		this.configuration = configuration;
	}

	public boolean isConnected() {
		return connected;
	}

	public void connect(IProgressMonitor monitor, boolean forcePrompt) throws Exception {
		connected = true;
	}

	public void disconnect() throws Exception {
		connected = false;
	}

	public Object[] getChildren() {
		return new Object[0];
	}
}
