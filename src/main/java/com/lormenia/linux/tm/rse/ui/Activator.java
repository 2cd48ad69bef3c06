/*
 * Eclipse UI plug-in activator that keeps its running instance in a static field between start and
 * stop. It fills the plug-in's image registry with the log-level, software and user icons whose
 * paths come from ImageConstants. Its static helpers wrap messages in Status objects and write
 * them to the plug-in log. getDefault and every log helper depend on start having run and stop not
 * yet having run.
 */
package com.lormenia.linux.tm.rse.ui;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

public class Activator extends AbstractUIPlugin {

	// The plug-in ID
	public static final String PLUGIN_ID = "com.lormenia.linux.tm.rse.ui";

	// The shared instance
	private static Activator plugin;
	
	/**
	 * The constructor
	 */
	public Activator() {
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.core.runtime.Plugin#stop(org.osgi.framework.BundleContext)
	 */
	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	/**
	 * Returns the shared instance
	 *
	 * @return the shared instance
	 */
	public static Activator getDefault() {
		return plugin;
	}
	
	/**
	 * AbstractUIPlugin calls this when the registry is first needed. Each icon is registered under
	 * its own path, so callers look a descriptor up with the same ImageConstants value that
	 * locates the file inside this plug-in.
	 */
	@Override
	protected void initializeImageRegistry(ImageRegistry reg) {
		// register log level icons
		reg.put(ImageConstants.LOG_DEBUG, AbstractUIPlugin.imageDescriptorFromPlugin(PLUGIN_ID, ImageConstants.LOG_DEBUG));
		reg.put(ImageConstants.LOG_INFO, AbstractUIPlugin.imageDescriptorFromPlugin(PLUGIN_ID, ImageConstants.LOG_INFO));
		reg.put(ImageConstants.LOG_NOTICE, AbstractUIPlugin.imageDescriptorFromPlugin(PLUGIN_ID, ImageConstants.LOG_NOTICE));
		reg.put(ImageConstants.LOG_WARNING, AbstractUIPlugin.imageDescriptorFromPlugin(PLUGIN_ID, ImageConstants.LOG_WARNING));
		reg.put(ImageConstants.LOG_ERR, AbstractUIPlugin.imageDescriptorFromPlugin(PLUGIN_ID, ImageConstants.LOG_ERR));
		reg.put(ImageConstants.LOG_CRIT, AbstractUIPlugin.imageDescriptorFromPlugin(PLUGIN_ID, ImageConstants.LOG_CRIT));
		reg.put(ImageConstants.LOG_ALERT, AbstractUIPlugin.imageDescriptorFromPlugin(PLUGIN_ID, ImageConstants.LOG_ALERT));
		reg.put(ImageConstants.LOG_PANIC, AbstractUIPlugin.imageDescriptorFromPlugin(PLUGIN_ID, ImageConstants.LOG_PANIC));
		reg.put(ImageConstants.LOG_UNKOWN, AbstractUIPlugin.imageDescriptorFromPlugin(PLUGIN_ID, ImageConstants.LOG_UNKOWN));
		
		// register software icons
		reg.put(ImageConstants.SOFTWARE_UNINSTALL, AbstractUIPlugin.imageDescriptorFromPlugin(PLUGIN_ID, ImageConstants.SOFTWARE_UNINSTALL));
		reg.put(ImageConstants.SOFTWARE_RUNNABLE, AbstractUIPlugin.imageDescriptorFromPlugin(PLUGIN_ID, ImageConstants.SOFTWARE_RUNNABLE));
		reg.put(ImageConstants.SOFTWARE_RUNNING, AbstractUIPlugin.imageDescriptorFromPlugin(PLUGIN_ID, ImageConstants.SOFTWARE_RUNNING));
		reg.put(ImageConstants.SOFTWARE_LIBRARY, AbstractUIPlugin.imageDescriptorFromPlugin(PLUGIN_ID, ImageConstants.SOFTWARE_LIBRARY));
		
		// register user icons
		reg.put(ImageConstants.USER, AbstractUIPlugin.imageDescriptorFromPlugin(PLUGIN_ID, ImageConstants.USER));
	}
	
	
	/**
	 * Every logging helper reaches the log through getDefault, so the plug-in must be started
	 * before any of them is called.
	 */
	public static void logError(String message, Throwable throwable) {
		IStatus status = new Status(IStatus.ERROR, PLUGIN_ID, message, throwable);
		Activator.getDefault().getLog().log(status);
	}
	
	/**
	 * Overload for warnings that carry only a message and no throwable; the two-argument form
	 * attaches the throwable to the Status.
	 */
	public static void logWarning(String message) {
		IStatus status = new Status(IStatus.WARNING, PLUGIN_ID, message);
		Activator.getDefault().getLog().log(status);
	}
	
	public static void logWarning(String message, Throwable throwable) {
		IStatus status = new Status(IStatus.WARNING, PLUGIN_ID, message, throwable);
		Activator.getDefault().getLog().log(status);
	}
	
	/**
	 * Passes a ready-made status through unchanged, keeping whatever severity and plug-in id the
	 * caller gave it.
	 */
	public static void log(IStatus status) {
		Activator.getDefault().getLog().log(status);
	}

}
