/*
 * Opens the workbench's external browser at the setup URL given by the subsystem that is first in
 * the current selection, and fails with ExecutionException when no such subsystem is selected or
 * the URL cannot be opened.
 */
package com.lormenia.linux.tm.rse.ui.handlers;

import com.lormenia.linux.tm.rse.core.aleos.IAleosSubSystem;

import java.net.MalformedURLException;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.handlers.HandlerUtil;

public class OpenAceManagerCommandHandler extends AbstractHandler {

	public Object execute(ExecutionEvent event) throws ExecutionException {
		// Null when the selection is empty, not structured, or its first element is not an
		// IAleosSubSystem.
		IAleosSubSystem subsystem = getAleosSubSystem(event);
		if (subsystem != null) {
			try {
				PlatformUI.getWorkbench().getBrowserSupport()
						.getExternalBrowser()
						.openURL(subsystem.getAleosSetupURL());
			} catch (MalformedURLException e) {

				// Both URL failures are wrapped so the command framework reports them with the
				// cause attached.
				throw new ExecutionException("Unable to run ace manager", e);
			} catch (PartInitException e) {
				throw new ExecutionException("Unable to run ace manager", e);
			}
		} else {
			throw new ExecutionException(
					"Unable to run ace manager : could not acces to Aleos sub system");
		}
		return null;
	}

	/**
	 * Only the first element of a structured selection is looked at; any further selected elements
	 * are ignored.
	 */
	private IAleosSubSystem getAleosSubSystem(ExecutionEvent event) {

		IAleosSubSystem subsystem = null;
		ISelection currentSelection = HandlerUtil.getCurrentSelection(event);
		if (currentSelection instanceof IStructuredSelection) {
			Object element = ((IStructuredSelection) currentSelection)
					.getFirstElement();
			if (element instanceof IAleosSubSystem)
				subsystem = (IAleosSubSystem) element;
		}
		return subsystem;
	}

}
