/*
 * RSE view adapter that presents one SoftwareResource in the remote system view and the Properties
 * view. Each instance wraps the resource it was created for, and most element-based methods use
 * the argument when it is a SoftwareResource, falling back to the wrapped resource otherwise.
 * Property descriptors are built from the resource's attribute and status maps with prefixed ids,
 * and internalGetPropertyValue strips the prefix to read the value back from the matching map. The
 * element is a leaf with no children, and the remote type queries return null.
 */
package com.lormenia.linux.tm.rse.ui.adapters;

import com.lormenia.linux.tm.rse.core.software.SoftwareResource;
import com.lormenia.linux.tm.rse.ui.Activator;
import com.lormenia.linux.tm.rse.ui.ImageConstants;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IBasicPropertyConstants;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.rse.internal.ui.SystemPropertyResources;
import org.eclipse.rse.ui.SystemMenuManager;
import org.eclipse.rse.ui.view.AbstractSystemViewAdapter;
import org.eclipse.rse.ui.view.ISystemRemoteElementAdapter;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.PropertyDescriptor;

public class SoftwareAdapter extends AbstractSystemViewAdapter implements ISystemRemoteElementAdapter {
	/**
	 * The two prefixes keep attribute and status keys apart in one property-id space, so a key
	 * found in both maps still gets two distinct descriptors.
	 */
	private static final String STATUS_PREFIX = "__software__status__";
	private static final String ATTRIBUTES_PREFIX = "__software__attributes__";
	/**
	 * getText and both property methods read only this resource, whatever element is passed in.
	 */
	private SoftwareResource software;
	
	public SoftwareAdapter(SoftwareResource ressource) {
		this.software = ressource;
	}
	
	@Override
	public String getText(Object element) {
		return software.getName();
	}
	
	@Override
	public String getAbsoluteName(Object object) {
		if (object instanceof SoftwareResource) {
			return ((SoftwareResource) object).getName();
		}
		return software.getName();
	}
	
	@Override
	public void addActions(SystemMenuManager menu, IStructuredSelection selection, Shell parent, String menuGroup) {
	}
	
	@Override
	public ImageDescriptor getImageDescriptor(Object element) {
		
		SoftwareResource soft;
		if (element instanceof SoftwareResource) {
			soft = (SoftwareResource) element;
		} else {
			soft = software;
		}
		
		// A runnable resource shows the running icon while it runs and the runnable icon
		// otherwise; any resource that is not runnable shows the library icon. The descriptors
		// come from the registry that Activator fills.
		if (soft.isRunnable()) {
			if (soft.isRunning()) {
				return Activator.getDefault().getImageRegistry().getDescriptor(ImageConstants.SOFTWARE_RUNNING);
			} else {
				return Activator.getDefault().getImageRegistry().getDescriptor(ImageConstants.SOFTWARE_RUNNABLE);
			}
		} else {
			return Activator.getDefault().getImageRegistry().getDescriptor(ImageConstants.SOFTWARE_LIBRARY);
		}
	}

	@Override
	public String getType(Object element) {
		return null;
	}
	
	@Override
	public Object getParent(Object element) {
		if (element instanceof SoftwareResource) {
			SoftwareResource soft = (SoftwareResource) element;
			return soft.getSubSystem();
		}
		return software.getSubSystem();
	}
	
	@Override
	public boolean hasChildren(IAdaptable element) {
		return false;
	}

	@Override
	public Object[] getChildren(IAdaptable element,	IProgressMonitor monitor) {
		return null;
	}

	@Override
	protected IPropertyDescriptor[] internalGetPropertyDescriptors() {
		return null;
	}

	@Override
	protected Object internalGetPropertyValue(Object key) {
		// Ids come from getPropertyDescriptors, for example "__software__attributes__version"
		// becomes "version" and is looked up in the attribute map. The prefixes hold no regex
		// metacharacters, so the anchored replaceFirst strips exactly the leading prefix.
		// Non-string keys and keys with neither prefix yield null.
		if (key instanceof String) {
			String skey = (String) key;
			
			if (skey.startsWith(STATUS_PREFIX)) {
				return software.getStatus().get(skey.replaceFirst("^" + STATUS_PREFIX, ""));
			} else if (skey.startsWith(ATTRIBUTES_PREFIX)) {
				return software.getAttributes().get(skey.replaceFirst("^" + ATTRIBUTES_PREFIX, ""));
			}
		}
		return null;
	}

	@Override
	public String getRemoteSubType(Object element) {
		return null;
	}

	@Override
	public String getRemoteType(Object element) {
		return null;
	}

	@Override
	public String getRemoteTypeCategory(Object element) {
		return null;
	}

	@Override
	public String getSubSystemConfigurationId(Object element) {
		return null;
	}

	@Override
	public String getAbsoluteParentName(Object element) {
		// Unlike getParent, this returns null rather than falling back to the wrapped resource
		// when the element is not a SoftwareResource.
		if (element instanceof SoftwareResource) {
			return ((SoftwareResource) element).getSubSystem().getName();
		}
		return null;
	}

	@Override
	public boolean refreshRemoteObject(Object oldElement, Object newElement) {
		return false;
	}

	@Override
	public Object getRemoteParent(Object element, IProgressMonitor monitor) throws Exception {
		return null;
	}

	@Override
	public String[] getRemoteParentNamesInUse(Object element, IProgressMonitor monitor) throws Exception {
		return null;
	}

	@Override
	public IPropertyDescriptor[] getPropertyDescriptors() {
		List<IPropertyDescriptor> result = new ArrayList<IPropertyDescriptor>();

		// The name row comes first and uses the basic text property id with RSE's stock name label
		// and tooltip.
		PropertyDescriptor namePropertyDescriptor = createSimplePropertyDescriptor(IBasicPropertyConstants.P_TEXT, SystemPropertyResources.RESID_PROPERTY_NAME_LABEL, SystemPropertyResources.RESID_PROPERTY_NAME_TOOLTIP);
		result.add(namePropertyDescriptor);
		
		// performing conversion.
		Map<?, ?> attributes = software.getAttributes();
		// Only string keys can be joined into a prefixed id, so other keys are skipped. A key such
		// as "version" becomes the id ATTRIBUTES_PREFIX + "version", with "Version" as both label
		// and description. Rows follow the map's iteration order.
		for (Map.Entry<?, ?> entry : attributes.entrySet()) {
			
			if (!(entry.getKey() instanceof String)) {
				continue;
			}
			
			String attributeKey = (String) entry.getKey();
		    final PropertyDescriptor propertyDescriptor = createSimplePropertyDescriptor(
		            ATTRIBUTES_PREFIX + attributeKey,
		            StringUtils.capitalize(attributeKey),
		            StringUtils.capitalize(attributeKey)
		    );
		    result.add(propertyDescriptor);
		}
		
		// performing conversion.
		Map<?, ?> status = software.getStatus();
		// Status rows follow all attribute rows and are built the same way under STATUS_PREFIX.
		for (Map.Entry<?, ?> entry : status.entrySet()) {
			
			if (!(entry.getKey() instanceof String)) {
				continue;
			}
			
			String statusKey = (String) entry.getKey();
		    final PropertyDescriptor propertyDescriptor = createSimplePropertyDescriptor(
		            STATUS_PREFIX + statusKey,
		            StringUtils.capitalize(statusKey),
		            StringUtils.capitalize(statusKey)
		    );
		    result.add(propertyDescriptor);
		}
		
		return result.toArray(new IPropertyDescriptor[0]);
	}

}
