// Stand-in for RSE's action base class (Eclipse IDE host): enabled when every selected object
// passes checkObjectType.
package org.eclipse.rse.ui.actions;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Shell;

public abstract class SystemBaseAction extends Action {

	private IStructuredSelection selection;
	protected final Shell shell;

	protected SystemBaseAction(String text, Shell shell) {
		super(text);
		this.shell = shell;
	}

	public void setSelection(ISelection selection) {
		this.selection = (IStructuredSelection) selection;
		boolean enable = !selection.isEmpty();
		for (Object element : this.selection.toList()) {
			enable = enable && checkObjectType(element);
		}
		setEnabled(enable);
	}

	public boolean checkObjectType(Object selectedObject) {
		return true;
	}

	protected Object getFirstSelection() {
		return selection.getFirstElement();
	}
}
