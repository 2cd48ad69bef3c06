/*
 * Polls a device's system log over RPC. connect opens a session and starts a daemon poller bound
 * to it; every 500 ms the poller sends the count of lines already held, appends the lines it gets
 * back and hands them to listeners. The volatile session field is shared between them: replacing
 * or clearing it ends the poller's loop. Lines and listeners sit in copy-on-write lists so other
 * threads can read or subscribe while the poller writes.
 */
package com.lormenia.linux.tm.rse.core.log;

import com.lormenia.linux.tm.luarpc.LuaRPCSession;
import com.lormenia.linux.tm.rse.ui.Activator;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.SubSystem;

/**
 * The system log of a device: while connected, it fetches the device's new log lines over RPC,
 * keeps them in order, and passes each new batch to its listeners.
 */
public class LogSubSystem extends SubSystem implements ILogSubSystem {

	/**
	 * New lines can wait this long, plus the time of the call, before listeners hear of them.
	 */
	private static final long POLL_MILLIS = 500;

	private final List<String> logs = new CopyOnWriteArrayList<String>();
	private final List<ILogListener> listeners = new CopyOnWriteArrayList<ILogListener>();
	/**
	 * Volatile so the poller sees a disconnect's null or a newer session.
	 */
	private volatile LuaRPCSession session;

	public LogSubSystem(IHost host) {
		super(host, "System logs");
	}

	@Override
	public void connect(IProgressMonitor monitor, boolean forcePrompt) throws Exception {
		LuaRPCSession rpc = new LuaRPCSession(getHost().getHostName(), LuaRPCSession.getPort());
		session = rpc;
		// The poller holds its own session object and compares it with the field by identity; as a
		// daemon thread it does not keep the JVM alive.
		Thread poller = new Thread(() -> poll(rpc), "System logs of " + getHost().getName());
		poller.setDaemon(true);
		poller.start();
	}

	@Override
	public void disconnect() throws Exception {
		if (session != null) {
			// Closing the socket ends any call the poller is blocked in, and clearing the field
			// ends its loop.
			session.close();
			session = null;
		}
	}

	@Override
	public boolean isConnected() {
		return session != null;
	}

	private void poll(LuaRPCSession rpc) {
		try {
			while (session == rpc) {
				List<String> newLogs = new ArrayList<String>();
				// The size of the list already held is sent as the argument of every call.
				for (Object line : (List<?>) rpc.call("logs", Integer.valueOf(logs.size()))) {
					newLogs.add((String) line);
				}
				if (!newLogs.isEmpty()) {
					// Lines are appended before listeners are told, so a listener that calls
					// getLogs sees the new batch.
					logs.addAll(newLogs);
					for (ILogListener listener : listeners) {
						listener.newlog(this, newLogs);
					}
				}
				Thread.sleep(POLL_MILLIS);
			}
		} catch (IOException e) {
			// An error is logged only for the current session; a poller that was replaced or
			// disconnected exits quietly.
			if (session == rpc) {
				Activator.logError("System log of " + getHost().getName() + " is no longer received.", e);
			}
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	public List<String> getLogs() {
		return logs;
	}

	public void addListener(ILogListener listener) {
		listeners.add(listener);
	}

	public void removeListener(ILogListener listener) {
		listeners.remove(listener);
	}

	public String getHostAliasName() {
		return getHost().getAliasName();
	}
}
