// Stand-in for the workbench's browser support (Eclipse IDE host).
package org.eclipse.ui.browser;

import org.eclipse.ui.PartInitException;

public interface IWorkbenchBrowserSupport {

	IWebBrowser getExternalBrowser() throws PartInitException;
}
