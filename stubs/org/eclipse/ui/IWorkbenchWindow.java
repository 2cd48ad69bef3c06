// Stand-in for a workbench window (Eclipse IDE host).
package org.eclipse.ui;

public interface IWorkbenchWindow {

	IWorkbenchPage getActivePage();

	ISelectionService getSelectionService();
}
