/*
 * Opens the log view for a host through the "logs" command and checks what it shows. Rows split a
 * syslog line into message, date and source, with an icon per level. New device lines reach the
 * view, even after its input is reset. The first toolbar action copies the selected rows, or every
 * line when none is selected. The command fails when the selection is not a log subsystem.
 */
package com.lormenia.linux.tm.rse.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.lormenia.linux.tm.rse.ui.views.LogView;
import com.lormenia.linux.tm.rse.ui.widgets.logs.LogComposite;

import example.Example;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.junit.Test;

/**
 * The log view that the handler plugin.xml binds to the command opens for the log subsystem.
 */
public class SystemLogsTest extends DeviceTest {

	/**
	 * The first two lines the view shows, each ending in a newline, as the copy action is expected
	 * to put them on the clipboard.
	 */
	private static final String SEEDED = "Dec 12 08:00:01 notice kernel: Linux version 5.10.0 booted\n"
			+ "Dec 12 08:00:05 warning ntpd: clock stepped by 2.5 seconds\n";

	private LogView open() throws Exception {
		example.run("connect", "logs");
		// one view per host: its secondary id is "profile.host"
		LogView view = (LogView) Example.workbench().showView(LogView.ID, "Team.localhost", 1);
		// Waiting for at least four rows lets the tests index rows 0 to 2 and the last row without
		// racing the view's first load.
		waitFor(() -> tree(view).getItemCount() >= 4);
		return view;
	}

	private static Tree tree(LogView view) {
		// Gives the first Tree found under the view's shell, or null if there is none.
		return find(view.getViewSite().getShell(), Tree.class);
	}

	/**
	 * A depth-first search that returns the control itself if it has the type. Otherwise it
	 * returns the first match among its children, in order. A non-composite control has no
	 * children, so a miss gives null.
	 */
	private static <T> T find(Control control, Class<T> type) {
		if (type.isInstance(control)) {
			return type.cast(control);
		}
		T found = null;
		for (Control child : control instanceof Composite ? ((Composite) control).getChildren() : new Control[0]) {
			// Once a match is found, later children are not searched, though the loop still runs
			// to its end.
			found = found != null ? found : find(child, type);
		}
		return found;
	}

	@Test
	public void showsTheDeviceLogWithLevelIcons() throws Exception {
		LogView view = open();

		assertEquals("System logs of localhost", view.getViewSite().getShell().getText());
		TreeItem first = tree(view).getItem(0);
		assertEquals("Linux version 5.10.0 booted", first.getText(0));
		assertEquals("Dec 12 08:00:01", first.getText(1));
		assertEquals("kernel", first.getText(2));
		assertSame(Activator.getDefault().getImageRegistry().get(ImageConstants.LOG_NOTICE), first.getImage());
		// The third row is expected at error level, so it must carry the error icon.
		assertSame(Activator.getDefault().getImageRegistry().get(ImageConstants.LOG_ERR), tree(view).getItem(2).getImage());
	}

	@Test
	public void newLinesReachTheOpenView() throws Exception {
		LogView view = open();
		example.run("start", "datalogger");

		// New lines are appended, so only the last row is checked. The check is polled because the
		// line shows up only once the view picks it up.
		waitFor(() -> tree(view).getItem(tree(view).getItemCount() - 1).getText(0).startsWith("started datalogger"));
	}

	@Test
	public void newLinesReachTheViewWhenItsLogIsSetAgain() throws Exception {
		LogView view = open();
		TreeViewer viewer = find(view.getViewSite().getShell(), LogComposite.class).getLogViewer();
		// Setting the input to null and then back to the same logs must still let new lines reach
		// the view.
		viewer.setInput(null);
		viewer.setInput(example.logs);
		example.run("start", "datalogger");

		waitFor(() -> tree(view).getItem(tree(view).getItemCount() - 1).getText(0).startsWith("started datalogger"));
	}

	@Test
	public void copiesTheSelectedRowsOrElseAll() throws Exception {
		LogView view = open();
		ActionContributionItem copy = (ActionContributionItem) view.getViewSite().getActionBars().getToolBarManager()
				.getItems()[0];
		Clipboard clipboard = new Clipboard(example.display);

		tree(view).setSelection(new TreeItem[] { tree(view).getItem(0), tree(view).getItem(1) });
		copy.getAction().run();
		assertEquals(SEEDED, clipboard.getContents(TextTransfer.getInstance()));

		tree(view).deselectAll();
		copy.getAction().run();
		// With no selection every line is copied, joined by newlines, with one more newline at the
		// end.
		assertEquals(String.join("\n", example.logs.getLogs()) + "\n", clipboard.getContents(TextTransfer.getInstance()));
		clipboard.dispose();
	}

	@Test(expected = ExecutionException.class)
	public void needsALogSubsystemSelected() throws Exception {
		// Given the software subsystem instead of a log subsystem, the command must throw
		// ExecutionException.
		example.execute("logs", example.software);
	}
}
