// Stand-in for RSE's view adapter (Eclipse IDE host): how RSE's view shows an element.
package org.eclipse.rse.ui.view;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.rse.core.subsystems.ISubSystem;

public interface ISystemViewElementAdapter {

	String getText(Object element);

	ImageDescriptor getImageDescriptor(Object element);

	Object[] getChildren(IAdaptable element, IProgressMonitor monitor);

	boolean supportsDeferredQueries(ISubSystem subSys);
}
