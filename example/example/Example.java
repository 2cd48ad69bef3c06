/*
 * Drives the plug-in outside a running workbench. The constructor starts the Activator if none is
 * running, then reads /plugin.xml and registers the adapter factories, views, handlers and toggle
 * states declared there. It then gives the localhost host its file, software, log and Aleos
 * subsystems, and re-lists the applications on every system resource change. run dispatches each
 * argument word to one of three paths: the subsystem's own connect action, the view adapter's
 * listing, or a command handler once its visibleWhen tests pass. `shown` carries the last listing
 * to find. `lastDialog` is written by the runnable that answer queues, so answer must come before
 * the command whose dialog it answers.
 */
package example;

import com.lormenia.linux.tm.rse.core.aleos.AleosSubSystem;
import com.lormenia.linux.tm.rse.core.log.LogSubSystem;
import com.lormenia.linux.tm.rse.core.software.SoftwareResource;
import com.lormenia.linux.tm.rse.core.software.SoftwareSubSystem;
import com.lormenia.linux.tm.rse.core.software.SoftwareSubSystemConfiguration;
import com.lormenia.linux.tm.rse.ui.Activator;
import com.lormenia.linux.tm.rse.ui.ImageConstants;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.commands.CommandManager;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.IHandler;
import org.eclipse.core.expressions.EvaluationContext;
import org.eclipse.core.expressions.PropertyTester;
import org.eclipse.core.runtime.Adapters;
import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.internal.runtime.AdapterManager;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.commands.ToggleState;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.model.Host;
import org.eclipse.rse.internal.ui.actions.SystemConnectAction;
import org.eclipse.rse.subsystems.files.core.servicesubsystem.FileServiceSubSystem;
import org.eclipse.rse.ui.actions.SystemBaseAction;
import org.eclipse.rse.ui.subsystems.ISubSystemConfigurationAdapter;
import org.eclipse.rse.ui.view.AbstractSystemViewAdapter;
import org.eclipse.rse.ui.view.ISystemViewElementAdapter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.commands.IElementUpdater;
import org.eclipse.ui.handlers.HandlerUtil;
import org.eclipse.ui.internal.Workbench;
import org.eclipse.ui.menus.UIElement;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The start: does the Eclipse host's part for the plug-in and no more. It starts the Activator,
 * reads plugin.xml for the adapter factories, the commands with their handlers and the view,
 * creates the host "localhost" with its subsystems, and runs the commands given as arguments.
 */
public class Example {

	/**
	 * Joined with a COMMANDS value to form a full command id, as in "start" becoming
	 * "com.lormenia.linux.tm.rse.ui.startSoftware"; the result keys both the handler map and the
	 * commandId match in plugin.xml.
	 */
	private static final String PREFIX = "com.lormenia.linux.tm.rse.ui.";
	/**
	 * run tests "logs" and "ace" before it checks these keys, so only start, stop, autostart and
	 * uninstall take an application NAME argument.
	 */
	private static final Map<String, String> COMMANDS = Map.of("start", "startSoftware", "stop", "stopSoftware",
			"autostart", "autoStartSoftware", "uninstall", "uninstallSoftware", "logs", "showSystemLogs", "ace",
			"openAceManager");

	/**
	 * Display.getDefault creates the display on first use, and the creating thread becomes SWT's
	 * UI thread, so Example must be built on the thread that later pumps events.
	 */
	public final Display display = Display.getDefault();
	public final Host host = new Host("Team", "localhost", "localhost");
	public final SoftwareSubSystem software;
	public final LogSubSystem logs = new LogSubSystem(host);
	public final AleosSubSystem aleos = new AleosSubSystem(host);
	private final Element plugin;
	/**
	 * getCommand creates a command handle on first request and returns the same one afterwards, so
	 * the states attached here are the ones that execute and toggleState see.
	 */
	private final CommandManager commandManager = new CommandManager();
	/**
	 * Keyed by full command id; when two handler elements share a commandId, the later one
	 * replaces the earlier one.
	 */
	private final Map<String, IHandler> handlers = new HashMap<String, IHandler>();
	/** The title and texts of the last dialog answered. */
	public String lastDialog;
	/** What the tree last showed of the software subsystem. */
	private Object[] shown = new Object[0];

	/**
	 * The Activator is started only when no default instance exists, so every later Example in the
	 * same JVM, such as one per test, reuses the first one.
	 */
	public Example() throws Exception {
		if (Activator.getDefault() == null) {
			new Activator().start(null);
		}
		plugin = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(Example.class.getResourceAsStream("/plugin.xml")).getDocumentElement();
		// Each factory's class is built through create, and its adaptableType names the class it
		// serves; Adapters.adapt in list, describe and connectOrDisconnect depends on these
		// registrations.
		for (Element factory : elements(plugin, "factory")) {
			AdapterManager.getDefault().registerAdapters((IAdapterFactory) create(factory),
					Class.forName(factory.getAttribute("adaptableType")));
		}
		for (Element view : elements(plugin, "view")) {
			workbench().registerView(view.getAttribute("id"), view.getAttribute("class"));
		}
		for (Element handler : elements(plugin, "handler")) {
			handlers.put(handler.getAttribute("commandId"), (IHandler) create(handler));
		}
		// The text after the first ':' of the class attribute gives the initial value, so "X:true"
		// starts checked and any other text starts unchecked; an attribute with no colon throws
		// here.
		for (Element state : elements(plugin, "state")) {
			ToggleState toggle = new ToggleState();
			toggle.setValue(Boolean.valueOf(state.getAttribute("class").split(":")[1]));
			// The state element's parent must be the command element, since its id is taken as the
			// command id.
			String commandId = ((Element) state.getParentNode()).getAttribute("id");
			// toggleState reads the state stored under HandlerUtil.TOGGLE_STATE, so the state id
			// in plugin.xml must match that key.
			commandManager.getCommand(commandId).addState(state.getAttribute("id"), toggle);
		}
		host.addSubSystem(new FileServiceSubSystem(host));
		// Built through the configuration and cast back, because createSubSystemInternal returns a
		// SoftwareSubSystem.
		software = (SoftwareSubSystem) new SoftwareSubSystemConfiguration().createSubSystem(host);
		host.addSubSystem(software);
		host.addSubSystem(logs);
		host.addSubSystem(aleos);
		// Re-running list on every change refreshes `shown`, so a find after a handler has run
		// sees the device's new state.
		RSECorePlugin.getTheSystemRegistry().addSystemResourceChangeListener(event -> list());
	}

	public static void main(String[] args) throws Exception {
		Example example = new Example();
		example.run(args);
		// Events keep being dispatched while any shell is visible, so windows opened by commands
		// stay live and queued answers get to run.
		while (Arrays.stream(example.display.getShells()).anyMatch(Shell::isVisible)) {
			if (!example.display.readAndDispatch()) {
				example.display.sleep();
			}
		}
		// Clearing the log session also ends its poller, whose loop only runs while the session is
		// unchanged.
		example.logs.disconnect();
		example.display.dispose();
	}

	/**
	 * Cast so that registerView, setSelection and getOpenedURL can be called on it.
	 */
	public static Workbench workbench() {
		return (Workbench) PlatformUI.getWorkbench();
	}

	/**
	 * Runs the commands in order: connect, disconnect, list, start NAME, stop NAME, autostart NAME,
	 * uninstall NAME, logs, ace, and answer BUTTON for the next dialog.
	 */
	public void run(String... args) throws Exception {
		// Words that take an argument advance i themselves; for example, "connect list start
		// datalogger" handles connect at 0 and list at 1, then start at 2 uses index 3. A missing
		// argument throws out of bounds.
		for (int i = 0; i < args.length; i++) {
			String word = args[i];
			if (word.equals("connect") || word.equals("disconnect")) {
				connectOrDisconnect(word);
			} else if (word.equals("list")) {
				list();
			} else if (word.equals("answer")) {
				// Only queues the answer, so it must come before the word that opens the dialog.
				answer(args[++i]);
			} else if (word.equals("logs")) {
				// Every "logs" word opens a new session and poller before the handler runs; a
				// poller from an earlier connect stops once the session is replaced.
				logs.connect(new NullProgressMonitor(), false);
				execute(word, logs);
			} else if (word.equals("ace")) {
				execute(word, aleos);
			} else if (COMMANDS.containsKey(word)) {
				// null when neither the live children nor the last listing holds that name.
				SoftwareResource application = find(args[++i]);
				if (application == null) {
					System.out.println("no application " + args[i] + " is shown");
				} else if (offered(word, application)) {
					execute(word, application);
				} else {
					System.out.println("the popup menu does not offer " + word + " for " + args[i]);
				}
			} else {
				// Stops the whole run; the words before it have already taken effect.
				throw new IllegalArgumentException("unknown command " + word);
			}
		}
	}

	/** Runs the connect or disconnect action that the subsystem's popup menu offers. */
	public void connectOrDisconnect(String word) {
		// Only the first subsystem action is used; its type decides whether it counts as connect
		// or as disconnect.
		ISubSystemConfigurationAdapter adapter = Adapters.adapt(software.getSubSystemConfiguration(),
				ISubSystemConfigurationAdapter.class);
		IAction action = adapter.getSubSystemActions(display.getActiveShell(), software)[0];
		((SystemBaseAction) action).setSelection(new StructuredSelection(software));
		// The check runs after the selection is set. For example, "disconnect" with a
		// SystemConnectAction gives true == false, so the action is reported as not offered; any
		// action that is not a SystemConnectAction is taken as disconnect.
		if (action.isEnabled() && (action instanceof SystemConnectAction) == word.equals("connect")) {
			action.run();
		} else {
			System.out.println("the popup menu does not offer " + word);
		}
		// Reports the state the subsystem ends in, not whether the action ran.
		System.out.println("software subsystem " + (software.isConnected() ? "connected" : "disconnected"));
	}

	/** Shows the applications as RSE's view does: children fetched in the background if deferred. */
	public Object[] list() {
		ISystemViewElementAdapter adapter = Adapters.adapt(software, ISystemViewElementAdapter.class);
		// A one-slot array lets the lambda store its result from the other thread.
		Object[][] children = new Object[1][];
		// For deferred queries the children are fetched on a worker thread while this thread keeps
		// dispatching events, so any work the query posts to the display thread is served.
		if (adapter.supportsDeferredQueries(software)) {
			Thread query = new Thread(() -> children[0] = adapter.getChildren(software, new NullProgressMonitor()));
			query.start();
			while (query.isAlive()) {
				if (!display.readAndDispatch()) {
					Thread.onSpinWait();
				}
			}
		} else {
			children[0] = adapter.getChildren(software, new NullProgressMonitor());
		}
		// Reading after isAlive returns false is enough: seeing a thread end gives a
		// happens-before edge to everything that thread wrote.
		shown = children[0];
		System.out.println(shown.length + " applications");
		for (Object child : shown) {
			System.out.print(describe(child));
			// Each child is treated as a SoftwareResource.
			System.out.println("    (auto-start " + (((SoftwareResource) child).isAutostart() ? "on)" : "off)"));
		}
		return shown;
	}

	/** An application's label, icon path and properties, as its adapter gives them. */
	public static String describe(Object element) {
		// Cast because the property calls below take no element and read the input that
		// setPropertySourceInput sets, so that call must come first.
		AbstractSystemViewAdapter adapter = (AbstractSystemViewAdapter) Adapters.adapt(element,
				ISystemViewElementAdapter.class);
		adapter.setPropertySourceInput(element);
		// The result looks like "LABEL [KEY]", followed by one indented "NAME: VALUE" line per
		// property descriptor.
		StringBuilder text = new StringBuilder(adapter.getText(element)).append(" [")
				.append(imagePath(adapter.getImageDescriptor(element))).append("]\n");
		for (IPropertyDescriptor descriptor : adapter.getPropertyDescriptors()) {
			text.append("    ").append(descriptor.getDisplayName()).append(": ")
					.append(adapter.getPropertyValue(descriptor.getId())).append('\n');
		}
		return text.toString();
	}

	/**
	 * Finds the ImageConstants key whose registry descriptor is the same object as the given one
	 * (compared with ==), or returns null when no key matches.
	 */
	private static String imagePath(ImageDescriptor descriptor) {
		for (Field field : ImageConstants.class.getFields()) {
			try {
				if (Activator.getDefault().getImageRegistry().getDescriptor((String) field.get(null)) == descriptor) {
					return (String) field.get(null);
				}
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
		return null;
	}

	/** The named application among the subsystem's children, or else among what the tree shows. */
	public SoftwareResource find(String name) {
		// The live children are searched first, at the cost of an RPC list call; while
		// disconnected that list is empty, so the last listing answers. With duplicate names the
		// first match wins.
		for (Object[] candidates : List.of(software.getChildren(), shown)) {
			for (Object candidate : candidates) {
				if (((SoftwareResource) candidate).getName().equals(name)) {
					return (SoftwareResource) candidate;
				}
			}
		}
		return null;
	}

	/** Whether the popup menu offers the command, as its visibleWhen test in plugin.xml says. */
	public boolean offered(String word, Object selected) throws Exception {
		// Each test element inside the matching command element is split at its last dot, so
		// "a.b.isRunning" gives namespace "a.b" and property "isRunning". Each tester in that
		// namespace is built fresh and checked against the test's boolean value. Tests are
		// gathered at any depth and all must pass; a command with no tests counts as offered.
		for (Element item : elements(plugin, "command")) {
			if (item.getAttribute("commandId").equals(PREFIX + COMMANDS.get(word))) {
				for (Element test : elements(item, "test")) {
					String property = test.getAttribute("property");
					int dot = property.lastIndexOf('.');
					for (Element tester : elements(plugin, "propertyTester")) {
						if (tester.getAttribute("namespace").equals(property.substring(0, dot))
								&& !((PropertyTester) create(tester)).test(selected, property.substring(dot + 1),
										new Object[0], Boolean.valueOf(test.getAttribute("value")))) {
							return false;
						}
					}
				}
			}
		}
		return true;
	}

	/** Runs the command's handler with the object selected, as the popup menu does. */
	public Object execute(String word, Object selected) throws Exception {
		String commandId = PREFIX + COMMANDS.get(word);
		StructuredSelection selection = new StructuredSelection(selected);
		// Sets the selection on both the workbench and the evaluation context, so a handler sees
		// the same object whichever source it reads.
		workbench().setSelection(selection);
		IHandler handler = handlers.get(commandId);
		// A toggle handler's item is refreshed before execution, so the printed mark shows the
		// state before the command runs.
		if (handler instanceof IElementUpdater) {
			UIElement item = new UIElement();
			((IElementUpdater) handler).updateElement(item, null);
			System.out.println("menu item " + word + (item.isChecked() ? " [x]" : " [ ]"));
		}
		// The selection is the default variable and is also named "selection", which is the name
		// HandlerUtil.getCurrentSelection looks up.
		EvaluationContext context = new EvaluationContext(null, selection);
		context.addVariable("selection", selection);
		return handler.execute(new ExecutionEvent(commandManager.getCommand(commandId), new HashMap<String, String>(),
				null, context));
	}

	/**
	 * Returns the command's current toggle value after any handler has changed it.
	 */
	public boolean toggleState(String word) {
		return (Boolean) commandManager.getCommand(PREFIX + COMMANDS.get(word)).getState(HandlerUtil.TOGGLE_STATE)
				.getValue();
	}

	/**
	 * Answers the next dialog as a person would: prints its title and texts (with its details
	 * shown), then presses the button with that label.
	 */
	public void answer(String button) {
		// asyncExec runs this on the display thread at the next event dispatch, for example inside
		// a modal dialog's loop. Every visible JFace window shell present at that moment is
		// answered with the same button.
		display.asyncExec(() -> {
			for (Shell shell : display.getShells()) {
				if (shell.getData() instanceof Window && shell.isVisible()) {
					// Details are pressed first, so the list they reveal is included in the
					// recorded text.
					press(shell, "Details >>");
					// Stored as "TITLE: TEXTS"; trim drops the leading space that texts adds.
					lastDialog = shell.getText() + ": " + texts(shell).trim();
					System.out.println("dialog " + lastDialog);
					press(shell, button);
				}
			}
		});
	}

	/**
	 * Collects text depth-first in child order: each Label adds " text", and each List adds " item
	 * / item".
	 */
	private static String texts(Control control) {
		String text = "";
		if (control instanceof Label) {
			text = " " + ((Label) control).getText();
		} else if (control instanceof org.eclipse.swt.widgets.List) {
			text = " " + String.join(" / ", ((org.eclipse.swt.widgets.List) control).getItems());
		} else if (control instanceof Composite) {
			for (Control child : ((Composite) control).getChildren()) {
				text += texts(child);
			}
		}
		return text;
	}

	private static void press(Control control, String label) {
		// Pressing a button can close the dialog, which disposes the widgets the walk has not
		// reached yet.
		if (control.isDisposed()) {
			return;
		} else if (control instanceof Button && ((Button) control).getText().replace("&", "").equals(label)) {
			control.notifyListeners(SWT.Selection, new Event());
		} else if (control instanceof Composite) {
			for (Control child : ((Composite) control).getChildren()) {
				press(child, label);
			}
		}
	}

	private static List<Element> elements(Element parent, String tag) {
		// getElementsByTagName returns matches at any depth, in document order.
		NodeList nodes = parent.getElementsByTagName(tag);
		List<Element> result = new ArrayList<Element>();
		for (int i = 0; i < nodes.getLength(); i++) {
			result.add((Element) nodes.item(i));
		}
		return result;
	}

	private static Object create(Element element) throws ReflectiveOperationException {
		// Each call builds a new instance, and the class needs an accessible no-argument
		// constructor.
		return Class.forName(element.getAttribute("class")).getDeclaredConstructor().newInstance();
	}
}
