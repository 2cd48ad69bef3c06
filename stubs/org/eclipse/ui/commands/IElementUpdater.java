// Stand-in for the workbench's element updater (Eclipse IDE host): a handler that updates the
// menu item of its command.
package org.eclipse.ui.commands;

import java.util.Map;

import org.eclipse.ui.menus.UIElement;

public interface IElementUpdater {

	@SuppressWarnings("rawtypes")
	void updateElement(UIElement element, Map parameters);
}
