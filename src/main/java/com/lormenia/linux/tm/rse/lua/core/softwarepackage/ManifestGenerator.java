package com.lormenia.linux.tm.rse.lua.core.softwarepackage;

/**
 * Writes the manifest of a software package: a Lua table naming the application and what the
 * device does with it.
 */
public class ManifestGenerator {

	/**
	 * The mode's name in lower case becomes the manifest's mode.
	 */
	public enum Mode {
		UNINSTALL
	}

	/**
	 * @param version
	 *            the application's version, or null where the package carries none
	 */
	public String generate(String name, String version, Mode mode) {
		// For example, ("app", null, UNINSTALL) gives: return {, name = "app",, mode =
		// "uninstall",, } on separate lines.
		StringBuilder manifest = new StringBuilder("return {\n");
		manifest.append("\tname = \"").append(name).append("\",\n");
		if (version != null) {
			manifest.append("\tversion = \"").append(version).append("\",\n");
		}
		manifest.append("\tmode = \"").append(mode.name().toLowerCase()).append("\",\n");
		return manifest.append("}\n").toString();
	}
}
