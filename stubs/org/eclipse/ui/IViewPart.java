// Stand-in for a workbench view (Eclipse IDE host).
package org.eclipse.ui;

import org.eclipse.swt.widgets.Composite;

public interface IViewPart {

	void init(IViewSite site) throws PartInitException;

	IViewSite getViewSite();

	void createPartControl(Composite parent);

	void dispose();
}
