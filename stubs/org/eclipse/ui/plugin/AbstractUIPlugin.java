// Stand-in for the workbench's plug-in base class (Eclipse IDE host): the image registry, filled
// from the bundle's files on the class path, and a log that prints and tells its listeners.
package org.eclipse.ui.plugin;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.ILogListener;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

public abstract class AbstractUIPlugin {

	private ImageRegistry imageRegistry;

	private final ILog log = new ILog() {
		private final List<ILogListener> listeners = new CopyOnWriteArrayList<ILogListener>();

		public void log(IStatus status) {
			System.err.println(status);
			for (ILogListener listener : listeners) {
				listener.logging(status, status.getPlugin());
			}
		}

		public void addLogListener(ILogListener listener) {
			listeners.add(listener);
		}

		public void removeLogListener(ILogListener listener) {
			listeners.remove(listener);
		}

		public Bundle getBundle() {
			return null;
		}
	};

	public void start(BundleContext context) throws Exception {
	}

	public void stop(BundleContext context) throws Exception {
	}

	public ILog getLog() {
		return log;
	}

	public ImageRegistry getImageRegistry() {
		if (imageRegistry == null) {
			imageRegistry = new ImageRegistry();
			initializeImageRegistry(imageRegistry);
		}
		return imageRegistry;
	}

	protected void initializeImageRegistry(ImageRegistry reg) {
	}

	/** The bundle's root is on the class path here; a missing file gives the missing image. */
	public static ImageDescriptor imageDescriptorFromPlugin(String pluginId, String imageFilePath) {
		return ImageDescriptor.createFromURL(AbstractUIPlugin.class.getClassLoader().getResource(imageFilePath));
	}
}
