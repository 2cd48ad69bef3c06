package com.lormenia.linux.tm.rse.ui.handlers;

import com.lormenia.linux.tm.luarpc.LuaRPCSession;
import com.lormenia.linux.tm.rse.core.software.ApplicationContainer;
import com.lormenia.linux.tm.rse.core.software.ApplicationContainerException;
import com.lormenia.linux.tm.rse.core.software.SoftwareResource;
import com.lormenia.linux.tm.rse.core.software.SoftwareSubSystem;
import com.lormenia.linux.tm.rse.ui.Activator;

import java.text.MessageFormat;
import java.util.Map;

import org.eclipse.core.commands.Command;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.events.ISystemResourceChangeEvents;
import org.eclipse.rse.core.events.SystemResourceChangeEvent;
import org.eclipse.rse.core.model.ISystemRegistry;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.commands.IElementUpdater;
import org.eclipse.ui.handlers.HandlerUtil;
import org.eclipse.ui.menus.UIElement;

public class AutoStartSoftwareHandler extends AbstractSoftwareHandler
		implements IElementUpdater {
	/**
	 * @see org.eclipse.core.commands.IHandler#execute(org.eclipse.core.commands.ExecutionEvent)
	 */
	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {

		Command command = event.getCommand();
		Shell shell = Display.getDefault().getActiveShell();

		SoftwareResource app = getSoftwareRessource(event);
		// The current auto-start value is the selected application's own, and the new value is its
		// negation, as passed to configure below. The toggle state is one for the command, not per
		// application: toggleCommandState flips it and returns the value it held before, so when
		// that was not the application's value, a second flip leaves it at the new value.
		boolean actualAutoStart = app.isAutostart();
		if (HandlerUtil.toggleCommandState(command) != actualAutoStart) {
			HandlerUtil.toggleCommandState(command);
		}
		// Assumes the selected resource belongs to a SoftwareSubSystem; the cast fails for any
		// other subsystem.
		LuaRPCSession session = ((SoftwareSubSystem) app.getSubSystem())
				.getRPCSession();

		// On a missing session the command state is toggled back, as nothing changes on the device.
		if (session == null) {
			HandlerUtil.toggleCommandState(command);
			MessageDialog.openWarning(shell,
					Messages.AutoStartSoftwareHandlerTitle,
					Messages.UnableToGetRPC);

			Activator
					.logWarning(MessageFormat
							.format("When toggling auto start of {0} app from contextual menu, RPC session is null.",
									app.getName()));

			return null;
		}

		try {
			// Apply change to the Application Container
			ApplicationContainer.configure(app.getName(), !actualAutoStart,
					session);

			// Refresh
			ISystemRegistry registry = RSECorePlugin.getTheSystemRegistry();
			// Fires a refresh for the changed resource so the tree re-reads its auto-start flag;
			// the same event type is used after start, stop and uninstall.
			registry.fireEvent(new SystemResourceChangeEvent(app,
					ISystemResourceChangeEvents.EVENT_REFRESH_REMOTE, null));
		}

		// Error
		catch (ApplicationContainerException e) {
			// On failure the command state is toggled back; the error is shown and logged but not
			// rethrown.
			HandlerUtil.toggleCommandState(command);
			String message = MessageFormat
					.format(Messages.AutoStartSoftwareHandlerError,
							app.getName());
			Status status = new Status(IStatus.ERROR, "com.lormenia.linux.tm.rse.ui",
					message, e);
			ErrorDialog.openError(shell, Messages.AutoStartSoftwareHandlerTitle,
					null, status);

			Activator.log(status);
		}

		return null;
	}

	/**
	 * @see org.eclipse.ui.commands.IElementUpdater#updateElement(org.eclipse.ui.menus.UIElement,
	 *      java.util.Map)
	 */
	@SuppressWarnings("rawtypes")
	public void updateElement(UIElement element, Map parameters) {

		// Uses the workbench's active selection because updateElement receives no execution event;
		// the check mark keeps its previous value when nothing suitable is selected.
		ISelection selection = PlatformUI.getWorkbench()
				.getActiveWorkbenchWindow().getSelectionService().getSelection();

		SoftwareResource selectedApplication = getSoftwareRessource(selection);
		if (selectedApplication != null) {
			element.setChecked(selectedApplication.isAutostart());
		}
	}
}
