package com.lormenia.linux.tm.rse.ui.adapters;

import com.lormenia.linux.tm.rse.core.software.SoftwareResource;

import org.eclipse.rse.ui.view.AbstractSystemRemoteAdapterFactory;

/**
 * The <code>class SoftwareAdapterFactory</code> is use to provide
 * elements with special behaviour. This is due to the fact, that
 * the SoftwareResource does not handle the behviour itself, but 
 * this is declared within the <code>SoftwareAdapter</code>.
 */
public class SoftwareAdapterFactory extends AbstractSystemRemoteAdapterFactory {

	/**
	 * Returns a new adapter per call, bound to the adaptable object; adapterType is not checked,
	 * and anything that is not a SoftwareResource gets null.
	 */
	@Override
	public Object getAdapter(Object adaptableObject, Class adapterType) {
		if (adaptableObject instanceof SoftwareResource) {
			SoftwareResource software = (SoftwareResource) adaptableObject;
			return new SoftwareAdapter(software);
		}
		
		return null;
	}

}
