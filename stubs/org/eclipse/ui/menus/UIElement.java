// Stand-in for a shown menu item (Eclipse IDE host): its check mark.
package org.eclipse.ui.menus;

public class UIElement {

	private boolean checked;

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public boolean isChecked() {
		return checked;
	}
}
