// Stand-in for RSE's subsystem view adapter (Eclipse IDE host): a subsystem shows its name and
// its children.
package org.eclipse.rse.internal.ui.view;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.ui.view.ISystemViewElementAdapter;

public class SystemViewSubSystemAdapter implements ISystemViewElementAdapter {

	public String getText(Object element) {
		return ((ISubSystem) element).getName();
	}

	/**
	 * Gives null here; RSE gives the image of the subsystem's configuration.
	 */
	public ImageDescriptor getImageDescriptor(Object element) {
		return null;
	}

	public Object[] getChildren(IAdaptable element, IProgressMonitor monitor) {
		return ((ISubSystem) element).getChildren();
	}

	public boolean supportsDeferredQueries(ISubSystem subSys) {
		return false;
	}
}
