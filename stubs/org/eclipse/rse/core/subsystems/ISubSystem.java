// Stand-in for RSE's subsystem (Eclipse IDE host): one kind of service of a host, that connects
// and has children.
package org.eclipse.rse.core.subsystems;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.rse.core.model.IHost;

public interface ISubSystem extends IAdaptable {

	String getName();

	IHost getHost();

	SubSystemConfiguration getSubSystemConfiguration();

	boolean isConnected();

	void connect(IProgressMonitor monitor, boolean forcePrompt) throws Exception;

	void disconnect() throws Exception;

	Object[] getChildren();
}
