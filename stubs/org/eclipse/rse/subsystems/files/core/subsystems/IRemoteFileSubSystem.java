// Stand-in for RSE's remote file subsystem (Eclipse IDE host): what the plug-in uses of it.
package org.eclipse.rse.subsystems.files.core.subsystems;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;

public interface IRemoteFileSubSystem extends ISubSystem {

	void upload(String source, String srcEncoding, String remotePath, String rmtEncoding, IProgressMonitor monitor)
			throws SystemMessageException;

	String getRemoteEncoding();
}
