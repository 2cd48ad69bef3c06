// Stand-in for the workbench's shared images (Eclipse IDE host).
package org.eclipse.ui;

import org.eclipse.jface.resource.ImageDescriptor;

public interface ISharedImages {

	String IMG_TOOL_COPY = "IMG_TOOL_COPY";

	ImageDescriptor getImageDescriptor(String symbolicName);
}
