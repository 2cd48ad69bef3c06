// Stand-in for the Eclipse workbench (Eclipse IDE host): one window with one page, its selection
// service, shared images and browser support. Views open in windows of their own; the external
// browser prints the address it is asked to open.
package org.eclipse.ui.internal;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.ISelectionService;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IViewSite;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.browser.IWebBrowser;
import org.eclipse.ui.browser.IWorkbenchBrowserSupport;

/**
 * One object plays workbench, window, page, selection service, shared images and browser support,
 * so each of those getters returns this and all share the same state. The host registers view
 * classes and sets the selection, which showView and getSelection then read.
 */
public class Workbench implements IWorkbench, IWorkbenchWindow, IWorkbenchPage, ISelectionService, ISharedImages,
		IWorkbenchBrowserSupport, IWebBrowser {

	private final Map<String, String> viewClasses = new HashMap<String, String>();
	private final Map<String, IViewPart> views = new HashMap<String, IViewPart>();
	private ISelection selection = StructuredSelection.EMPTY;
	private URL openedURL;

	/** The host declares a view's class, as plugin.xml gives it. */
	public void registerView(String id, String className) {
		viewClasses.put(id, className);
	}

	public void setSelection(ISelection selection) {
		this.selection = selection;
	}

	public URL getOpenedURL() {
		return openedURL;
	}

	public Display getDisplay() {
		return Display.getDefault();
	}

	public IWorkbenchWindow getActiveWorkbenchWindow() {
		return this;
	}

	public ISharedImages getSharedImages() {
		return this;
	}

	public IWorkbenchBrowserSupport getBrowserSupport() {
		return this;
	}

	public IWorkbenchPage getActivePage() {
		return this;
	}

	public ISelectionService getSelectionService() {
		return this;
	}

	public ISelection getSelection() {
		return selection;
	}

	/** The workbench's own images are not stood in: an action without one shows its text. */
	public ImageDescriptor getImageDescriptor(String symbolicName) {
		return null;
	}

	public IWebBrowser getExternalBrowser() {
		return this;
	}

	public void openURL(URL url) {
		openedURL = url;
		System.out.println("external browser: " + url);
	}

	/**
	 * The mode argument is ignored: unlike Eclipse, where VIEW_CREATE or VIEW_VISIBLE need not
	 * activate the view, every call here either opens a new window or activates the one already
	 * shown for that id and secondary id.
	 */
	public IViewPart showView(String viewId, String secondaryId, int mode) throws PartInitException {
		String key = viewId + ":" + secondaryId;
		IViewPart part = views.get(key);
		if (part != null) {
			part.getViewSite().getShell().setActive();
			return part;
		}
		String className = viewClasses.get(viewId);
		if (className == null) {
			throw new PartInitException("No view " + viewId + " is declared");
		}
		try {
			part = (IViewPart) Class.forName(className).getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new PartInitException("Unable to create view " + viewId);
		}
		Shell shell = new Shell(getDisplay());
		shell.setLayout(new GridLayout());
		ToolBarManager toolBar = new ToolBarManager(SWT.FLAT);
		toolBar.createControl(shell);
		Composite content = new Composite(shell, SWT.NONE);
		content.setLayout(new FillLayout());
		content.setLayoutData(new GridData(GridData.FILL_BOTH));
		part.init(new ViewSite(shell, toolBar));
		part.createPartControl(content);
		toolBar.update(true);
		IViewPart shown = part;
		shell.addDisposeListener(e -> {
			views.remove(key);
			shown.dispose();
		});
		shell.setSize(900, 400);
		shell.open();
		views.put(key, part);
		return part;
	}

	private static class ViewSite implements IViewSite, IActionBars {
		private final Shell shell;
		private final ToolBarManager toolBar;

		ViewSite(Shell shell, ToolBarManager toolBar) {
			this.shell = shell;
			this.toolBar = toolBar;
		}

		public Shell getShell() {
			return shell;
		}

		public IActionBars getActionBars() {
			return this;
		}

		public IToolBarManager getToolBarManager() {
			return toolBar;
		}

		/** No other plug-in contributes to a context menu here. */
		public void registerContextMenu(MenuManager menuManager, ISelectionProvider selectionProvider) {
		}
	}
}
