// Stand-in for the Eclipse workbench (Eclipse IDE host): what the plug-in uses of it.
package org.eclipse.ui;

import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.browser.IWorkbenchBrowserSupport;

public interface IWorkbench {

	Display getDisplay();

	IWorkbenchWindow getActiveWorkbenchWindow();

	ISharedImages getSharedImages();

	IWorkbenchBrowserSupport getBrowserSupport();
}
