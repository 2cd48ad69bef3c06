// Stand-in for RSE's subsystem configuration adapter base class (Eclipse IDE host): builds a
// subsystem's popup menu actions.
package org.eclipse.rse.ui.view;

import java.util.Vector;

import org.eclipse.jface.action.IAction;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.internal.ui.actions.SystemConnectAction;
import org.eclipse.rse.internal.ui.actions.SystemDisconnectAction;
import org.eclipse.rse.ui.subsystems.ISubSystemConfigurationAdapter;
import org.eclipse.swt.widgets.Shell;

/**
 * Gives a subsystem's actions as a connect then a disconnect action, both made for the given
 * shell.
 */
public class SubSystemConfigurationAdapter implements ISubSystemConfigurationAdapter {

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public IAction[] getSubSystemActions(Shell shell, ISubSystem selectedSubSystem) {
		Vector actions = new Vector();
		addConnectOrDisconnectAction(actions, shell, selectedSubSystem);
		return (IAction[]) actions.toArray(new IAction[0]);
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	protected void addConnectOrDisconnectAction(Vector actions, Shell shell, ISubSystem selectedSS) {
		actions.addElement(new SystemConnectAction(shell));
		actions.addElement(new SystemDisconnectAction(shell));
	}
}
