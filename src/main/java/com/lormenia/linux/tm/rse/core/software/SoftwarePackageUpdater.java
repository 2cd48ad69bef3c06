package com.lormenia.linux.tm.rse.core.software;

import com.lormenia.linux.tm.luarpc.LuaRPCSession;
import com.lormenia.linux.tm.rse.ui.Activator;

import java.io.IOException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Has a device apply a software package that already sits on it.
 */
public class SoftwarePackageUpdater {

	/**
	 * @param path
	 *            the package's path on the device
	 * @throws CoreException
	 *             the device refused the package, with its reason
	 */
	public void applyPackage(IPath path, LuaRPCSession session, IProgressMonitor monitor) throws CoreException {
		try {
			// A portable path uses forward slashes on any local system. Only the path is sent, and
			// the answer is ignored.
			session.call("update", path.toPortableString());
		} catch (IOException e) {
			// The device's reason becomes the status message.
			throw new CoreException(new Status(IStatus.ERROR, Activator.PLUGIN_ID, e.getMessage(), e));
		}
	}
}
