// Stand-in for the workbench's handler helpers (Eclipse IDE host): the selection a command runs
// on, and a command's toggle state.
package org.eclipse.ui.handlers;

import org.eclipse.core.commands.Command;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.State;
import org.eclipse.core.expressions.IEvaluationContext;
import org.eclipse.jface.viewers.ISelection;

public class HandlerUtil {

	public static final String TOGGLE_STATE = "org.eclipse.ui.commands.toggleState";

	public static ISelection getCurrentSelection(ExecutionEvent event) {
		Object context = event.getApplicationContext();
		if (context instanceof IEvaluationContext) {
			Object selection = ((IEvaluationContext) context).getVariable("selection");
			if (selection instanceof ISelection) {
				return (ISelection) selection;
			}
		}
		return null;
	}

	/** Flips the command's toggle state and returns the value it had before. */
	public static boolean toggleCommandState(Command command) throws ExecutionException {
		State state = command.getState(TOGGLE_STATE);
		if (state == null) {
			throw new ExecutionException("The command does not have a toggle state");
		}
		// A toggle value that is null or not a Boolean fails with a runtime exception here, where
		// HandlerUtil throws ExecutionException.
		boolean oldValue = ((Boolean) state.getValue()).booleanValue();
		state.setValue(Boolean.valueOf(!oldValue));
		return oldValue;
	}
}
