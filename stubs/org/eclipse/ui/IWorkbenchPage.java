// Stand-in for a workbench page (Eclipse IDE host): opens views.
package org.eclipse.ui;

public interface IWorkbenchPage {

	int VIEW_ACTIVATE = 1;

	IViewPart showView(String viewId, String secondaryId, int mode) throws PartInitException;
}
