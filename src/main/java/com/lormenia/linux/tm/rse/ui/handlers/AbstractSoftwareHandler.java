package com.lormenia.linux.tm.rse.ui.handlers;

import com.lormenia.linux.tm.rse.core.software.SoftwareResource;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.handlers.HandlerUtil;

/**
 * Abstract handler which provides helpers method for subclasses.
 * 
 */
public abstract class AbstractSoftwareHandler extends AbstractHandler {

	/**
	 * @see org.eclipse.core.commands.AbstractHandler#execute(org.eclipse.core.commands.ExecutionEvent)
	 */
	public abstract Object execute(ExecutionEvent event) throws ExecutionException;


	/**
	 * Getter on the {@link SoftwareResource} from selection.
	 * 
	 * @param event
	 *            handler execution event.
	 * @return the selected software resource or null
	 */
	protected SoftwareResource getSoftwareRessource(ExecutionEvent event) {
		// Reads the selection carried by the execution event, so subclasses get what was selected
		// when the command ran.
		return getSoftwareRessource(HandlerUtil.getCurrentSelection(event));
	}

	/**
	 * Getter on the {@link SoftwareResource} from selection.
	 * 
	 * @param currentSelection
	 *            the current selection.
	 * @return the selected software resource or null
	 */
	protected SoftwareResource getSoftwareRessource(ISelection currentSelection) {

		// Any non-structured or null selection yields null. Only the first element is considered,
		// so a multi-selection acts on its first item alone.
		if (currentSelection instanceof IStructuredSelection) {
			Object firstElement = ((IStructuredSelection) currentSelection)
					.getFirstElement();

			// A first element of any other type also yields null; callers that dereference the
			// result without checking will fail on such a selection.
			if (firstElement instanceof SoftwareResource) {
				return (SoftwareResource) firstElement;
			}
		}

		return null;
	}

}
