/*
 * Subsystem view adapter that differs from its RSE base only by reporting deferred query support
 * for every subsystem.
 */
package com.lormenia.linux.tm.rse.ui.adapters;

import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.internal.ui.view.SystemViewSubSystemAdapter;

public class SoftwareSubSystemAdapter extends
		SystemViewSubSystemAdapter {
	
	@Override
	public boolean supportsDeferredQueries(ISubSystem subSys) {
		return true;
	}

}
