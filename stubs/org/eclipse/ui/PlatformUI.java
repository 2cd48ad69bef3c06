// Stand-in for the Eclipse workbench's entry point (Eclipse IDE host).
package org.eclipse.ui;

import org.eclipse.ui.internal.Workbench;

public final class PlatformUI {

	private static final Workbench WORKBENCH = new Workbench();

	private PlatformUI() {
	}

	/**
	 * Always answers, unlike PlatformUI, which throws when no workbench runs.
	 */
	public static IWorkbench getWorkbench() {
		return WORKBENCH;
	}
}
