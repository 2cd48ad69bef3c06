/*
 * After the user confirms, uninstalls the selected application by building an uninstall package
 * locally, uploading it to /tmp/RA on the host through the host's remote file subsystem, and
 * having the device apply it over the RPC session. The order matters because the package must
 * exist on the host before applyPackage is given its remote path. Every step failure is turned
 * into a CoreException, caught once, shown in an error dialog and logged; the refresh event fires
 * only when all steps succeed.
 */
package com.lormenia.linux.tm.rse.ui.handlers;

import com.lormenia.linux.tm.luarpc.LuaRPCSession;
import com.lormenia.linux.tm.rse.ui.util.RSEUtil;
import com.lormenia.linux.tm.rse.core.software.SoftwarePackageUpdater;
import com.lormenia.linux.tm.rse.core.software.SoftwareResource;
import com.lormenia.linux.tm.rse.core.software.SoftwareSubSystem;
import com.lormenia.linux.tm.rse.lua.core.softwarepackage.ManifestGenerator;
import com.lormenia.linux.tm.rse.lua.core.softwarepackage.SoftwarePackageGenerator;
import com.lormenia.linux.tm.rse.ui.Activator;

import java.nio.charset.Charset;
import java.text.MessageFormat;

import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.events.ISystemResourceChangeEvents;
import org.eclipse.rse.core.events.SystemResourceChangeEvent;
import org.eclipse.rse.core.model.ISystemRegistry;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFileSubSystem;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * Handler which uninstalls a software package.
 * 
 */
public class UninstallSoftwareHandler extends AbstractSoftwareHandler {

	/**
	 * @see org.eclipse.core.commands.IHandler#execute(org.eclipse.core.commands.ExecutionEvent)
	 */
	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {

		// Precondition: the first selected element is a SoftwareResource; its name is used both in
		// the prompt and to generate the package.
		SoftwareResource software = getSoftwareRessource(event);
		String question = MessageFormat.format(
				Messages.SoftwareUninstallHandlerQuestion, software.getName());

		Shell shell = Display.getDefault().getActiveShell();
		// Declining the question skips all work and falls through to return null.
		if (MessageDialog.openQuestion(shell,
				Messages.SoftwareUninstallHandlerTitle, question)) {

			try {
				// Check the RSE file sub system (to copy target file)
				SoftwareSubSystem softwareSubSystem = (SoftwareSubSystem) software
						.getSubSystem();
				
				// Looked up before anything is generated, so a host without a remote file
				// subsystem fails before a package is built.
				IRemoteFileSubSystem remotefs = RSEUtil
						.getRemoteFileSubsystem(softwareSubSystem.getHost());
				if (remotefs == null) {
					IStatus status = new Status(IStatus.ERROR,
							"com.lormenia.linux.tm.rse.ui",
							"Unable to find remote file system using current host.");
					throw new CoreException(status);
				}
				
				// Generate the package, according to the SoftwareResource
				// name, to /tmp
				SoftwarePackageGenerator packageGenerator = new SoftwarePackageGenerator();
				// Builds the package for the application's name in UNINSTALL mode with no progress
				// reporting; the result is a local path.
				IPath uninstallPackage = packageGenerator.generateInTmp(
						software.getName(), null, ManifestGenerator.Mode.UNINSTALL,
						new NullProgressMonitor());

				// Copy the uninstall package to the remote host
				String packageFileName = uninstallPackage
						.lastSegment();

				// Remote target is the local package's file name under /tmp/RA, so a package whose
				// last segment is X is uploaded to /tmp/RA/X.
				IPath destinationPath = new Path("/tmp/RA")
						.append(packageFileName);

				try {
					// The local side is named by the JVM's default charset and the remote side by
					// the subsystem's remote encoding.
					remotefs.upload(uninstallPackage.toOSString(), Charset
							.defaultCharset().toString(), destinationPath
							.toPortableString(), remotefs.getRemoteEncoding(),
							new NullProgressMonitor());
				} catch (SystemMessageException e) {
					// Rewrapped so the single CoreException handler below covers the upload too;
					// the status carries only this fixed message, not the original exception.
					throw new CoreException(new Status(IStatus.ERROR,
							"com.lormenia.linux.tm.rse.ui",
							"Unable to copy file to remote host."));
				}

				// Call Update application rpc service
				LuaRPCSession rpcSession = softwareSubSystem.getRPCSession();
				// Checked after the upload, so when the session is missing or disconnected the
				// package has already been copied but is not applied.
				if (rpcSession == null || rpcSession.isConnected() == false) {
					throw new CoreException(new Status(IStatus.ERROR,
							"com.lormenia.linux.tm.rse.ui",
							"RPC connection is unavailable."));
				} else {
					// Apply the uploaded uninstall package on the remote host
					SoftwarePackageUpdater updater = new SoftwarePackageUpdater();
					// Given the remote destination path, since the package is read on the host,
					// not from the local file.
					updater.applyPackage(destinationPath, rpcSession,
							new NullProgressMonitor());
				}

				// Refresh
				ISystemRegistry registry = RSECorePlugin.getTheSystemRegistry();
				// Unlike the start and stop handlers, the event carries the software subsystem as
				// its third argument.
				registry.fireEvent(new SystemResourceChangeEvent(software,
						ISystemResourceChangeEvents.EVENT_REFRESH_REMOTE,
						softwareSubSystem));
			} catch (CoreException e) {
				// The dialog has no title and shows the CoreException's status beneath the fixed
				// message.
				ErrorDialog.openError(shell, null,
						"Unable to uninstall package.", e.getStatus());
				// Logged with the exception, so the failing step's status is kept after the dialog
				// closes.
				Activator.logError("Unable to uninstall package.", e);
			}
		}

		// Returned in every case that does not throw: after a declined prompt, a success or a
		// handled failure.
		return null;
	}

}
