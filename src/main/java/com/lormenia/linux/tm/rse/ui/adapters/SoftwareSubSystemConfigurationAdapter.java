/*
 * Subsystem configuration adapter that changes how the connect or disconnect menu entry is built.
 * It reads the selected subsystem's connection state once and adds just one of the two actions.
 * Each action also overrides its object type check, so it applies only to subsystems in the
 * matching state: connected ones for disconnect, and not-connected ones for connect.
 */
package com.lormenia.linux.tm.rse.ui.adapters;

import java.util.Vector;

import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.internal.ui.actions.SystemConnectAction;
import org.eclipse.rse.internal.ui.actions.SystemDisconnectAction;
import org.eclipse.rse.ui.view.SubSystemConfigurationAdapter;
import org.eclipse.swt.widgets.Shell;

public class SoftwareSubSystemConfigurationAdapter extends
		SubSystemConfigurationAdapter {
	
	
	/**
	 * Adds either a connect or a disconnect action, depending on the
	 * connection state of the selected subsystem.
	 */
	@Override
	protected void addConnectOrDisconnectAction(Vector actions, Shell shell, ISubSystem selectedSS) {
		
		boolean connected = selectedSS.isConnected();
		
        if (connected) {
            actions.addElement(new SystemDisconnectAction(shell) {
            	
				@Override
				public boolean checkObjectType(Object obj) {
					if (!(obj instanceof ISubSystem) || !((ISubSystem)obj).isConnected())
						return false;
					else 
						return true;
				}
				
            });
        } else {
        	actions.addElement(new SystemConnectAction(shell) {
        		
				@Override
				public boolean checkObjectType(Object obj) {
					if (obj instanceof ISubSystem && !((ISubSystem)obj).isConnected())
						return true;
					else 
						return false;
				}
				
        	});
        }
    }

}
