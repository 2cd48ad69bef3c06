package com.lormenia.linux.tm.luarpc;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.Socket;

/**
 * Client session to the RPC agent of a device. A call sends the function name and its arguments,
 * and the agent answers either with the function's result or with the reason it refused.
 */
public class LuaRPCSession {

	/** System property naming the port of the device's RPC agent. */
	public static final String PORT_SETTING = "device.rpc.port";
	/**
	 * Used when device.rpc.port is unset or is not an integer.
	 */
	public static final int DEFAULT_PORT = 9555;

	private final Socket socket;
	private final ObjectOutputStream out;
	private final ObjectInputStream in;

	public LuaRPCSession(String hostName, int port) throws IOException {
		socket = new Socket(hostName, port);
		out = new ObjectOutputStream(socket.getOutputStream());
		// The stream header is flushed before the input stream is opened, because
		// ObjectInputStream blocks until it reads the peer's header. If both sides waited to read
		// first, neither would proceed.
		out.flush();
		in = new ObjectInputStream(socket.getInputStream());
	}

	/** The port setting, or the default port. */
	public static int getPort() {
		return Integer.getInteger(PORT_SETTING, DEFAULT_PORT);
	}

	/**
	 * Calls a function on the device.
	 * 
	 * @return the function's result
	 * @throws IOException
	 *             the device refused the call, with its reason as message, or the connection failed
	 */
	public synchronized Object call(String function, Object... args) throws IOException {
		Object[] request = new Object[args.length + 1];
		request[0] = function;
		System.arraycopy(args, 0, request, 1, args.length);
		out.writeObject(request);
		out.flush();
		// Reset so the next request sends objects again rather than back-references to copies the
		// device already holds.
		out.reset();
		Object[] answer;
		try {
			answer = (Object[]) in.readObject();
		} catch (ClassNotFoundException e) {
			throw new IOException(e);
		}
		// { result } or { null, reason }
		if (answer.length > 1) {
			throw new IOException((String) answer[1]);
		}
		return answer[0];
	}

	public boolean isConnected() {
		// Reflects only a local close.
		return !socket.isClosed();
	}

	public void close() throws IOException {
		socket.close();
	}
}
