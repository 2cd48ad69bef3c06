/*
 * Static helper that scans an RSE host's subsystems and returns the first remote file subsystem,
 * or null if there is none.
 */
package com.lormenia.linux.tm.rse.ui.util;

import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFileSubSystem;

public final class RSEUtil {
    
    private RSEUtil() {
    }
    
    /**
     * Get the remote file subsystem
     * @param host host
     * @return file subsystem
     */
    public static IRemoteFileSubSystem getRemoteFileSubsystem(IHost host) {
        // If several subsystems qualify, their order in getSubSystems decides which one is
        // returned.
        for (ISubSystem subsystem : host.getSubSystems()) {
            if (subsystem instanceof IRemoteFileSubSystem) {
                return (IRemoteFileSubSystem) subsystem;
            }
        }
        // Callers must check for null.
        return null;
    }

}
