// Stand-in for RSE's popup menu manager (Eclipse IDE host): nothing of it is used here.
package org.eclipse.rse.ui;

public class SystemMenuManager {
}
