/*
 * Adapter factory that answers every SoftwareSubSystemConfiguration with one shared configuration
 * adapter, whatever type is requested, and returns null for any other object.
 */
package com.lormenia.linux.tm.rse.ui.adapters;

import com.lormenia.linux.tm.rse.core.software.SoftwareSubSystemConfiguration;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.rse.ui.subsystems.ISubSystemConfigurationAdapter;

public class SoftwareSubSystemConfigurationAdapterFactory implements IAdapterFactory {
	
	/**
	 * Created once per factory and handed out to every configuration that this factory adapts.
	 */
	private ISubSystemConfigurationAdapter ssFactoryAdapter = new SoftwareSubSystemConfigurationAdapter();

	@Override
	public Class<?>[] getAdapterList() {
		return new Class[]{ISubSystemConfigurationAdapter.class};
	}

	@Override
	public Object getAdapter(Object adaptableObject, Class adapterType) {
		
		Object adapter = null;
		
		if (adaptableObject instanceof SoftwareSubSystemConfiguration) {
			adapter = ssFactoryAdapter;
		}
		
		return adapter;
	}

}
