// Stand-in for the workbench's view base class (Eclipse IDE host): its site, and the title of
// the window it is shown in.
package org.eclipse.ui.part;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IViewSite;
import org.eclipse.ui.PartInitException;

public abstract class ViewPart implements IViewPart {

	private IViewSite site;

	public void init(IViewSite site) throws PartInitException {
		this.site = site;
	}

	public IViewSite getViewSite() {
		return site;
	}

	public IViewSite getSite() {
		return site;
	}

	protected void setPartName(String partName) {
		site.getShell().setText(partName);
	}

	public abstract void createPartControl(Composite parent);

	public abstract void setFocus();

	public void dispose() {
	}
}
