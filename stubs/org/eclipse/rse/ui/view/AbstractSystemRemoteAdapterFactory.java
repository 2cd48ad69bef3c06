// Stand-in for RSE's remote adapter factory base class (Eclipse IDE host): the adapter types it
// serves.
package org.eclipse.rse.ui.view;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.ui.views.properties.IPropertySource;

public abstract class AbstractSystemRemoteAdapterFactory implements IAdapterFactory {

	public Class<?>[] getAdapterList() {
		return new Class[] { ISystemViewElementAdapter.class, ISystemRemoteElementAdapter.class, IPropertySource.class };
	}
}
