package com.lormenia.linux.tm.rse.core.software;

import com.lormenia.linux.tm.luarpc.LuaRPCSession;
import com.lormenia.linux.tm.rse.ui.Activator;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.SubSystem;

/**
 * The software of a device: connected, it holds an RPC session to its host, and its children are
 * the device's applications.
 */
public class SoftwareSubSystem extends SubSystem {

	/**
	 * Null while disconnected, and isConnected depends only on it.
	 */
	private LuaRPCSession session;

	public SoftwareSubSystem(IHost host) {
		super(host, "Software");
	}

	@Override
	public void connect(IProgressMonitor monitor, boolean forcePrompt) throws Exception {
		// If the device cannot be reached, this throws before the session is set, so the subsystem
		// stays as it was.
		session = new LuaRPCSession(getHost().getHostName(), LuaRPCSession.getPort());
	}

	@Override
	public void disconnect() throws Exception {
		if (session != null) {
			session.close();
			session = null;
		}
	}

	@Override
	public boolean isConnected() {
		return session != null;
	}

	/**
	 * @return the RPC session, or null while not connected
	 */
	public LuaRPCSession getRPCSession() {
		return session;
	}

	/**
	 * Asks the device for its applications; none while not connected.
	 */
	@Override
	public Object[] getChildren() {
		// A local copy, so a concurrent disconnect cannot clear the session between the check and
		// the call.
		LuaRPCSession rpc = session;
		if (rpc == null) {
			return new Object[0];
		}
		try {
			// The device answers with one map per application.
			List<?> applications = (List<?>) rpc.call("list");
			Object[] children = new Object[applications.size()];
			for (int i = 0; i < children.length; i++) {
				children[i] = new SoftwareResource(this, (Map<?, ?>) applications.get(i));
			}
			return children;
		} catch (IOException e) {
			// A failed listing is logged and treated as no applications.
			Activator.logError("Unable to list the applications of " + getHost().getName(), e);
			return new Object[0];
		}
	}
}
