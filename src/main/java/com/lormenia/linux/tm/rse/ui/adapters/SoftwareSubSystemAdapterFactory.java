/*
 * Adapter factory that returns a new SoftwareSubSystemAdapter for each SoftwareSubSystem, whatever
 * adapter type is requested, and null for any other object. It advertises only the view element
 * adapter type.
 */
package com.lormenia.linux.tm.rse.ui.adapters;

import com.lormenia.linux.tm.rse.core.software.SoftwareSubSystem;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.rse.ui.view.ISystemViewElementAdapter;

public class SoftwareSubSystemAdapterFactory implements IAdapterFactory {

	@Override
	public Object getAdapter(Object adaptableObject, Class adapterType) {
		if (adaptableObject instanceof SoftwareSubSystem) {
		    return new SoftwareSubSystemAdapter();
		}
		return null;
	}

	@Override
	public Class<?>[] getAdapterList() {
		return new Class[]{ISystemViewElementAdapter.class};
	}

}
