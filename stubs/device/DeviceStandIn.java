// Stand-in for the Linux device: plays its RPC agent on a port of this machine. It keeps the
// device's applications and their state (start, stop, auto-start), applies the packages uploaded
// into the folder that stands for its file system, and writes what happens to its system log.
// Its applications and first log lines come from device.seed beside this file.
package device;

import java.io.EOFException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import com.lormenia.linux.tm.luarpc.LuaRPCSession;

import org.eclipse.rse.subsystems.files.core.servicesubsystem.FileServiceSubSystem;

public class DeviceStandIn implements Runnable {

	public static final Path SEED = Paths.get("stubs/device/device.seed");

	private final ServerSocket server;
	private final Path folder;
	private final Map<String, Map<String, Object>> applications = new LinkedHashMap<String, Map<String, Object>>();
	private final List<String> log = new ArrayList<String>();
	private int nextPid = 1200;

	public DeviceStandIn(int port, Path folder, Path seed) throws IOException {
		this.folder = folder;
		for (String line : Files.readAllLines(seed, StandardCharsets.UTF_8)) {
			String[] words = line.split("\\s+");
			if (words[0].equals("log")) {
				log.add(line.substring(4));
			} else if (words[0].equals("app")) {
				Map<String, Object> app = new LinkedHashMap<String, Object>();
				Map<String, Object> attributes = new TreeMap<String, Object>();
				for (String attribute : Arrays.asList(words).subList(5, words.length)) {
					String[] pair = attribute.split("=", 2);
					attributes.put(pair[0], pair[1]);
				}
				app.put("name", words[1]);
				app.put("runnable", Boolean.valueOf(words[2]));
				app.put("running", Boolean.FALSE);
				app.put("autostart", Boolean.valueOf(words[4]));
				app.put("attributes", attributes);
				app.put("status", new TreeMap<String, Object>());
				applications.put(words[1], app);
				if (Boolean.parseBoolean(words[3])) {
					run(app);
				}
			}
		}
		server = new ServerSocket(port);
		Thread accepting = new Thread(this, "device stand-in");
		accepting.setDaemon(true);
		accepting.start();
	}

	public int getPort() {
		return server.getLocalPort();
	}

	public void close() throws IOException {
		server.close();
	}

	public void run() {
		try {
			while (true) {
				Socket client = server.accept();
				new Thread(() -> serve(client), "device stand-in client").start();
			}
		} catch (IOException e) {
			// closed
		}
	}

	private void serve(Socket client) {
		try (Socket socket = client) {
			ObjectOutputStream out = new ObjectOutputStream(socket.getOutputStream());
			out.flush();
			ObjectInputStream in = new ObjectInputStream(socket.getInputStream());
			while (true) {
				Object[] request = (Object[]) in.readObject();
				Object[] answer;
				try {
					answer = new Object[] { handle((String) request[0], Arrays.copyOfRange(request, 1, request.length)) };
				} catch (IllegalArgumentException e) {
					answer = new Object[] { null, e.getMessage() };
				}
				out.writeObject(answer);
				out.flush();
				out.reset();
			}
		} catch (EOFException e) {
			// the session was closed
		} catch (IOException | ClassNotFoundException e) {
			System.err.println("device stand-in: " + e);
		}
	}

	private synchronized Object handle(String function, Object[] args) throws IOException {
		switch (function) {
		case "list":
			return new ArrayList<Object>(applications.values());
		case "logs":
			return new ArrayList<String>(log.subList(Math.min((Integer) args[0], log.size()), log.size()));
		case "start": {
			Map<String, Object> app = application(args[0]);
			if (!(Boolean) app.get("runnable")) {
				throw new IllegalArgumentException(args[0] + " is a library: it cannot be started");
			}
			if (!(Boolean) app.get("running")) {
				run(app);
			}
			return null;
		}
		case "stop": {
			Map<String, Object> app = application(args[0]);
			if ((Boolean) app.get("running")) {
				app.put("running", Boolean.FALSE);
				app.put("status", new TreeMap<String, Object>());
				log("info", "stopped " + args[0]);
			}
			return null;
		}
		case "configure":
			application(args[0]).put("autostart", args[1]);
			log("info", "auto-start of " + args[0] + " set to " + args[1]);
			return null;
		case "update":
			update((String) args[0]);
			return null;
		default:
			throw new IllegalArgumentException("unknown function " + function);
		}
	}

	private Map<String, Object> application(Object name) {
		Map<String, Object> app = applications.get(name);
		if (app == null) {
			throw new IllegalArgumentException("no application named " + name + " is installed");
		}
		return app;
	}

	private void run(Map<String, Object> app) {
		int pid = nextPid++;
		Map<String, Object> status = new TreeMap<String, Object>();
		status.put("pid", String.valueOf(pid));
		status.put("started", new SimpleDateFormat("HH:mm:ss").format(new Date()));
		app.put("running", Boolean.TRUE);
		app.put("status", status);
		log("info", "started " + app.get("name") + " (pid " + pid + ")");
	}

	/** Applies the package at that path: its manifest names the application and the mode. */
	private void update(String path) throws IOException {
		Path file = folder.resolve(path.replaceFirst("^/+", ""));
		if (!Files.isRegularFile(file)) {
			throw new IllegalArgumentException("no package at " + path);
		}
		String manifest;
		try (ZipFile zip = new ZipFile(file.toFile())) {
			ZipEntry entry = zip.getEntry("manifest.lua");
			if (entry == null) {
				throw new IllegalArgumentException("no manifest in " + path);
			}
			manifest = new String(zip.getInputStream(entry).readAllBytes(), StandardCharsets.UTF_8);
		}
		String name = field(manifest, "name");
		application(name);
		if (!"uninstall".equals(field(manifest, "mode"))) {
			throw new IllegalArgumentException("unsupported package mode in " + path);
		}
		applications.remove(name);
		log("notice", "uninstalled " + name);
	}

	private static String field(String manifest, String key) {
		Matcher m = Pattern.compile("\\b" + key + "\\s*=\\s*\"([^\"]*)\"").matcher(manifest);
		return m.find() ? m.group(1) : null;
	}

	private void log(String level, String message) {
		log.add(new SimpleDateFormat("MMM d HH:mm:ss", Locale.ENGLISH).format(new Date()) + " " + level + " appmon: " + message);
	}

	/** Serves on the port and folder settings until stopped. */
	public static void main(String[] args) throws Exception {
		DeviceStandIn device = new DeviceStandIn(LuaRPCSession.getPort(), FileServiceSubSystem.deviceFolder(), SEED);
		System.out.println("device stand-in serving on port " + device.getPort() + ", folder " + device.folder);
		Thread.currentThread().join();
	}
}
