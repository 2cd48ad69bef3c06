// Stand-in for RSE's subsystem configuration adapter (Eclipse IDE host): the popup menu actions
// of a subsystem.
package org.eclipse.rse.ui.subsystems;

import org.eclipse.jface.action.IAction;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.swt.widgets.Shell;

public interface ISubSystemConfigurationAdapter {

	IAction[] getSubSystemActions(Shell shell, ISubSystem selectedSubSystem);
}
