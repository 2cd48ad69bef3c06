// Stand-in for RSE's resource change listener (Eclipse IDE host).
package org.eclipse.rse.core.events;

public interface ISystemResourceChangeListener {

	void systemResourceChanged(SystemResourceChangeEvent event);
}
