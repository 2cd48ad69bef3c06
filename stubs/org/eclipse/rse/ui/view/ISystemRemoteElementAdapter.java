// Stand-in for RSE's remote element adapter (Eclipse IDE host).
package org.eclipse.rse.ui.view;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Declares how remote elements are named, typed, refreshed and parented.
 */
public interface ISystemRemoteElementAdapter {

	String getAbsoluteParentName(Object element);

	String getSubSystemConfigurationId(Object element);

	String getRemoteTypeCategory(Object element);

	String getRemoteType(Object element);

	String getRemoteSubType(Object element);

	boolean refreshRemoteObject(Object oldElement, Object newElement);

	Object getRemoteParent(Object element, IProgressMonitor monitor) throws Exception;

	String[] getRemoteParentNamesInUse(Object element, IProgressMonitor monitor) throws Exception;
}
