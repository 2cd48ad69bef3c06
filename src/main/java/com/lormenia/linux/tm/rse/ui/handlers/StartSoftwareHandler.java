/*
 * Starts the selected application on the device through the RPC session of its software subsystem,
 * then fires a remote refresh event for the resource so views show its new state. A missing
 * session gives a warning and a log entry; a container failure gives an error dialog and a log
 * entry; neither reaches the caller as an exception.
 */
package com.lormenia.linux.tm.rse.ui.handlers;

import com.lormenia.linux.tm.luarpc.LuaRPCSession;
import com.lormenia.linux.tm.rse.ui.Activator;
import com.lormenia.linux.tm.rse.core.software.ApplicationContainer;
import com.lormenia.linux.tm.rse.core.software.ApplicationContainerException;
import com.lormenia.linux.tm.rse.core.software.SoftwareResource;
import com.lormenia.linux.tm.rse.core.software.SoftwareSubSystem;

import java.text.MessageFormat;

import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.events.ISystemResourceChangeEvents;
import org.eclipse.rse.core.events.SystemResourceChangeEvent;
import org.eclipse.rse.core.model.ISystemRegistry;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class StartSoftwareHandler extends AbstractSoftwareHandler {
	/**
	 * @see org.eclipse.core.commands.IHandler#execute(org.eclipse.core.commands.ExecutionEvent)
	 */
	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {

		// Precondition: the first selected element is a SoftwareResource, since the result is used
		// below without a null check.
		SoftwareResource software = getSoftwareRessource(event);
		Shell shell = Display.getDefault().getActiveShell();

		try {
			// Get RPC
			LuaRPCSession rpc = ((SoftwareSubSystem) software.getSubSystem())
					.getRPCSession();

			// A null session means the start is skipped entirely; the user is warned and the case
			// is logged.
			if (rpc == null) {
				MessageDialog.openWarning(shell,
						Messages.StartSoftwareHandlerTitle,
						Messages.UnableToGetRPC);

				Activator
						.logWarning(MessageFormat
								.format("When starting {0} app from contextual menu, RPC session is null.",
										software.getName()));

				return null;
			}

			// Start the application
			ApplicationContainer.start(software.getName(), rpc);

			// Refresh
			ISystemRegistry registry = RSECorePlugin.getTheSystemRegistry();
			// Reached only when start returns normally, so a failed start fires no refresh.
			registry.fireEvent(new SystemResourceChangeEvent(software,
					ISystemResourceChangeEvents.EVENT_REFRESH_REMOTE, null));
		}

		// Error
		catch (ApplicationContainerException e) {
			// The pattern receives the application name as its {0} argument.
			String message = MessageFormat.format(
					Messages.StartSoftwareHandlerError, software.getName());
			Status status = new Status(IStatus.ERROR, "com.lormenia.linux.tm.rse.core",
					message, e);
			ErrorDialog.openError(shell, Messages.StartSoftwareHandlerTitle,
					null, status);

			// Logged as well, so the error is kept after the dialog is closed.
			Activator.log(status);
		}

		return null;
	}
}
