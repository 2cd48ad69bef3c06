// Stand-in for RSE's core plug-in (Eclipse IDE host): hands out the one system registry.
package org.eclipse.rse.core;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.rse.core.events.ISystemResourceChangeListener;
import org.eclipse.rse.core.events.SystemResourceChangeEvent;
import org.eclipse.rse.core.model.ISystemRegistry;

public class RSECorePlugin {

	private static final ISystemRegistry REGISTRY = new ISystemRegistry() {
		private final List<ISystemResourceChangeListener> listeners = new CopyOnWriteArrayList<ISystemResourceChangeListener>();

		public void fireEvent(SystemResourceChangeEvent event) {
			for (ISystemResourceChangeListener listener : listeners) {
				listener.systemResourceChanged(event);
			}
		}

		public void addSystemResourceChangeListener(ISystemResourceChangeListener listener) {
			listeners.add(listener);
		}
	};

	public static ISystemRegistry getTheSystemRegistry() {
		return REGISTRY;
	}
}
