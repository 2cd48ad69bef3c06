// Stand-in for RSE's system registry (Eclipse IDE host): passes resource change events to its listeners.
package org.eclipse.rse.core.model;

import org.eclipse.rse.core.events.ISystemResourceChangeListener;
import org.eclipse.rse.core.events.SystemResourceChangeEvent;

public interface ISystemRegistry {

	void fireEvent(SystemResourceChangeEvent event);

	void addSystemResourceChangeListener(ISystemResourceChangeListener listener);
}
