// Stand-in for the workbench's filtered tree (Eclipse IDE host): the served e4 filtered tree does
// the work.
package org.eclipse.ui.dialogs;

import org.eclipse.swt.widgets.Composite;

public class FilteredTree extends org.eclipse.e4.ui.dialogs.filteredtree.FilteredTree {

	public FilteredTree(Composite parent, int treeStyle, PatternFilter filter, boolean useNewLook) {
		super(parent, treeStyle, filter, 200);
	}
}
