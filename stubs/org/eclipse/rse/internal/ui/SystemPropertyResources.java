// Stand-in for RSE's property texts (Eclipse IDE host).
package org.eclipse.rse.internal.ui;

public class SystemPropertyResources {

	public static String RESID_PROPERTY_NAME_LABEL = "Name";
	public static String RESID_PROPERTY_NAME_TOOLTIP = "Name of the resource";
}
