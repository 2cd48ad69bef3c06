package com.lormenia.linux.tm.rse.core.software;

import java.util.Map;

import org.eclipse.core.runtime.PlatformObject;
import org.eclipse.rse.core.subsystems.ISubSystem;

/**
 * One application of a device, as the device reports it; adaptable, so the registered adapter
 * factories serve it.
 */
public class SoftwareResource extends PlatformObject {

	private final ISubSystem subSystem;
	/**
	 * Kept as given, so a resource shows the device's state when it was listed. To see a change,
	 * list again.
	 */
	private final Map<?, ?> description;

	/**
	 * @param description
	 *            the device's description: name, runnable, running, autostart, status and
	 *            attributes
	 */
	public SoftwareResource(ISubSystem subSystem, Map<?, ?> description) {
		this.subSystem = subSystem;
		this.description = description;
	}

	public ISubSystem getSubSystem() {
		return subSystem;
	}

	public String getName() {
		return (String) description.get("name");
	}

	public boolean isRunnable() {
		// A missing value, or one that is not Boolean, reads as false.
		return Boolean.TRUE.equals(description.get("runnable"));
	}

	public boolean isRunning() {
		return Boolean.TRUE.equals(description.get("running"));
	}

	public boolean isAutostart() {
		return Boolean.TRUE.equals(description.get("autostart"));
	}

	public Map<?, ?> getStatus() {
		// Null when the device sends no status. Fails with a ClassCastException if the value is
		// not a map.
		return (Map<?, ?>) description.get("status");
	}

	public Map<?, ?> getAttributes() {
		return (Map<?, ?>) description.get("attributes");
	}
}
