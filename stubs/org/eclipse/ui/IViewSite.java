// Stand-in for a view's site (Eclipse IDE host): its window, action bars and context menus.
package org.eclipse.ui;

import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.swt.widgets.Shell;

public interface IViewSite {

	Shell getShell();

	IActionBars getActionBars();

	void registerContextMenu(MenuManager menuManager, ISelectionProvider selectionProvider);
}
