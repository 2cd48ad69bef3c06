package com.lormenia.linux.tm.rse.ui.handlers;

import com.lormenia.linux.tm.rse.core.log.ILogSubSystem;
import com.lormenia.linux.tm.rse.ui.views.LogView;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.handlers.HandlerUtil;

/**
 * {@link AbstractHandler} that handle the contextual menu for showing system
 * logs. One log view instance is opened per host.
 * 
 */
public class ShowSystemLogsCommandHandler extends AbstractHandler {

	/**
	 * @see org.eclipse.core.commands.IHandler#execute(org.eclipse.core.commands.ExecutionEvent)
	 */
	public Object execute(ExecutionEvent event) throws ExecutionException {

		// One log view per host: the secondary id keeps separate hosts in separate views.
		ILogSubSystem logSubsystem = getLogSubSystem(event);
		if (logSubsystem != null) {
			// May be null when host, profile name or host name is missing; showView then uses the
			// primary view with no secondary id, shared by all such hosts.
			String viewID = getViewID(logSubsystem);

			try {
				IViewPart part = PlatformUI.getWorkbench()
						.getActiveWorkbenchWindow().getActivePage()
						.showView("com.lormenia.linux.tm.rse.ui.systemlogview", viewID, IWorkbenchPage.VIEW_ACTIVATE);
				// Success returns only when a LogView was opened and bound to the subsystem; any
				// other outcome falls through to the exception below.
				if (part instanceof LogView) {
					((LogView) part).setLogSystem(logSubsystem);
					return null;
				}
			} catch (PartInitException e) {
				throw new ExecutionException("Unable to open log view.", e);
			}
		}

		// Reached when no log subsystem is selected or the opened part is not a LogView.
		throw new ExecutionException("Unable to open log view.");
	}

	/**
	 * @param event
	 *            handler execution event.
	 * @return the selected log sub system or null
	 */
	private ILogSubSystem getLogSubSystem(ExecutionEvent event) {

		ILogSubSystem logSubSystem = null;
		ISelection currentSelection = HandlerUtil.getCurrentSelection(event);
		if (currentSelection instanceof IStructuredSelection) {
			Object element = ((IStructuredSelection) currentSelection)
					.getFirstElement();
			if (element instanceof ILogSubSystem)
				logSubSystem = (ILogSubSystem) element;
		}
		return logSubSystem;
	}

	/**
	 * @param logSubsystem
	 *            the log sub system.
	 * @return the secondary view id ("profile.host") or null
	 */
	private String getViewID(ILogSubSystem logSubsystem) {

		IHost host = logSubsystem.getHost();

		// For profile "Team" and host "board1" the id is "Team.board1".
		if ((host != null) && (host.getSystemProfileName() != null)
				&& (host.getName() != null))
			return host.getSystemProfileName() + "." + host.getName();

		return null;
	}

}
