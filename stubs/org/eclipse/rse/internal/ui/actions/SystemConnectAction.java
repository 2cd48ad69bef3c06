// Stand-in for RSE's connect action (Eclipse IDE host): connects the selected subsystem and shows
// an error dialog when that fails.
package org.eclipse.rse.internal.ui.actions;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.ui.actions.SystemBaseAction;
import org.eclipse.swt.widgets.Shell;

public class SystemConnectAction extends SystemBaseAction {

	public SystemConnectAction(Shell shell) {
		super("Connect", shell);
	}

	@Override
	public void run() {
		try {
			((ISubSystem) getFirstSelection()).connect(new NullProgressMonitor(), false);
		} catch (Exception e) {
			ErrorDialog.openError(shell, getText(), "Unable to connect.", Status.error(String.valueOf(e.getMessage()), e));
		}
	}
}
