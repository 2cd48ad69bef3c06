// Stand-in for a view's action bars (Eclipse IDE host).
package org.eclipse.ui;

import org.eclipse.jface.action.IToolBarManager;

public interface IActionBars {

	IToolBarManager getToolBarManager();
}
