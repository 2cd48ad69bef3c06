// Stand-in for RSE's remote file subsystem (Eclipse IDE host): the device's file system is a
// folder of this machine (setting device.folder), the one the device stand-in reads.
package org.eclipse.rse.subsystems.files.core.servicesubsystem;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.SubSystem;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFileSubSystem;

public class FileServiceSubSystem extends SubSystem implements IRemoteFileSubSystem {

	public static final String FOLDER_SETTING = "device.folder";

	public FileServiceSubSystem(IHost host) {
		super(host, "Files");
	}

	/** The folder that stands for the device's file system. */
	public static Path deviceFolder() {
		return Paths.get(System.getProperty(FOLDER_SETTING, System.getProperty("java.io.tmpdir") + "/device"));
	}

	public void upload(String source, String srcEncoding, String remotePath, String rmtEncoding, IProgressMonitor monitor)
			throws SystemMessageException {
		try {
			Path target = deviceFolder().resolve(remotePath.replaceFirst("^/+", ""));
			Files.createDirectories(target.getParent());
			Files.copy(Paths.get(source), target, StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			throw new SystemMessageException(e);
		}
	}

	/**
	 * Fixed here; RSE reports the encoding of the remote system.
	 */
	public String getRemoteEncoding() {
		return "UTF-8";
	}
}
