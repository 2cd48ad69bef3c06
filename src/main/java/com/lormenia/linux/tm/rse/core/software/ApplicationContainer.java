package com.lormenia.linux.tm.rse.core.software;

import com.lormenia.linux.tm.luarpc.LuaRPCSession;

import java.io.IOException;

/**
 * Requests to the application container of a device: start, stop and auto-start an application.
 */
public final class ApplicationContainer {

	/**
	 * The class holds only static requests.
	 */
	private ApplicationContainer() {
	}

	public static void start(String name, LuaRPCSession session) throws ApplicationContainerException {
		call(session, "start", name);
	}

	public static void stop(String name, LuaRPCSession session) throws ApplicationContainerException {
		call(session, "stop", name);
	}

	/**
	 * Sets whether the application starts with the device.
	 */
	public static void configure(String name, boolean autostart, LuaRPCSession session)
			throws ApplicationContainerException {
		call(session, "configure", name, Boolean.valueOf(autostart));
	}

	/**
	 * The result is discarded. The device's reason becomes the exception message.
	 */
	private static void call(LuaRPCSession session, String function, Object... args)
			throws ApplicationContainerException {
		try {
			session.call(function, args);
		} catch (IOException e) {
			throw new ApplicationContainerException(e.getMessage(), e);
		}
	}
}
