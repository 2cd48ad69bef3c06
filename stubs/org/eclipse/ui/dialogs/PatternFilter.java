// Stand-in for the workbench's pattern filter (Eclipse IDE host): the served e4 pattern filter
// does the work.
package org.eclipse.ui.dialogs;

public class PatternFilter extends org.eclipse.e4.ui.dialogs.filteredtree.PatternFilter {
}
