// Stand-in for RSE's view adapter base class (Eclipse IDE host): an element's view adapter that
// is also its property source, the name row answered from its label.
package org.eclipse.rse.ui.view;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.viewers.IBasicPropertyConstants;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.ui.SystemMenuManager;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;
import org.eclipse.ui.views.properties.PropertyDescriptor;

/**
 * Serves as both view adapter and property source for one element: setPropertySourceInput sets
 * that element, the basic text property is answered from getText of it, and every other property
 * id goes to the subclass's internalGetPropertyValue.
 */
public abstract class AbstractSystemViewAdapter implements ISystemViewElementAdapter, IPropertySource {

	private Object propertySourceInput;

	public abstract String getAbsoluteName(Object object);

	public abstract void addActions(SystemMenuManager menu, IStructuredSelection selection, Shell parent, String menuGroup);

	public abstract String getType(Object element);

	public abstract Object getParent(Object element);

	public abstract boolean hasChildren(IAdaptable element);

	protected abstract IPropertyDescriptor[] internalGetPropertyDescriptors();

	protected abstract Object internalGetPropertyValue(Object key);

	public boolean supportsDeferredQueries(ISubSystem subSys) {
		return false;
	}

	public void setPropertySourceInput(Object propertySourceInput) {
		this.propertySourceInput = propertySourceInput;
	}

	protected PropertyDescriptor createSimplePropertyDescriptor(String id, String label, String description) {
		PropertyDescriptor descriptor = new PropertyDescriptor(id, label);
		descriptor.setDescription(description);
		return descriptor;
	}

	public IPropertyDescriptor[] getPropertyDescriptors() {
		return internalGetPropertyDescriptors();
	}

	public Object getPropertyValue(Object id) {
		if (IBasicPropertyConstants.P_TEXT.equals(id)) {
			return getText(propertySourceInput);
		}
		return internalGetPropertyValue(id);
	}

	public Object getEditableValue() {
		return propertySourceInput;
	}

	public boolean isPropertySet(Object id) {
		return false;
	}

	public void resetPropertyValue(Object id) {
	}

	public void setPropertyValue(Object id, Object value) {
	}
}
