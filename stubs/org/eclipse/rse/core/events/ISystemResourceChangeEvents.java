// Stand-in for RSE's resource change event types (Eclipse IDE host): the one type this plug-in fires.
package org.eclipse.rse.core.events;

public interface ISystemResourceChangeEvents {

	/**
	 * Refreshes a remote object in the tree.
	 */
	public static final int EVENT_REFRESH_REMOTE = 85;
}
