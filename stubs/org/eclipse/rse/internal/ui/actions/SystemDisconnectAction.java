// Stand-in for RSE's disconnect action (Eclipse IDE host): disconnects the selected subsystem.
package org.eclipse.rse.internal.ui.actions;

import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.ui.actions.SystemBaseAction;
import org.eclipse.swt.widgets.Shell;

public class SystemDisconnectAction extends SystemBaseAction {

	public SystemDisconnectAction(Shell shell) {
		super("Disconnect", shell);
	}

	@Override
	public void run() {
		try {
			((ISubSystem) getFirstSelection()).disconnect();
		} catch (Exception e) {
			ErrorDialog.openError(shell, getText(), "Unable to disconnect.", Status.error(String.valueOf(e.getMessage()), e));
		}
	}
}
