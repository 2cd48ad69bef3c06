package com.lormenia.linux.tm.rse.lua.core.softwarepackage;

import com.lormenia.linux.tm.rse.ui.Activator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;

/**
 * Builds software packages: a zip archive holding the package's manifest.
 */
public class SoftwarePackageGenerator {

	/**
	 * The only entry in every package.
	 */
	public static final String MANIFEST = "manifest.lua";

	/**
	 * Writes the package of an application in the system's temporary folder, named after it.
	 * 
	 * @param version
	 *            the application's version, or null where the package carries none
	 * @return the package's path
	 */
	public IPath generateInTmp(String name, String version, ManifestGenerator.Mode mode, IProgressMonitor monitor)
			throws CoreException {
		// The file is named after the application, so generating the same name again overwrites
		// the earlier package.
		File file = new File(System.getProperty("java.io.tmpdir"), name + ".zip");
		// try-with-resources closes the archive, which writes its end records, even when writing
		// fails.
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
			zip.putNextEntry(new ZipEntry(MANIFEST));
			// Encoded as UTF-8 whatever the platform's default charset is.
			zip.write(new ManifestGenerator().generate(name, version, mode).getBytes(StandardCharsets.UTF_8));
			zip.closeEntry();
		} catch (IOException e) {
			throw new CoreException(new Status(IStatus.ERROR, Activator.PLUGIN_ID,
					"Unable to generate the package of " + name, e));
		}
		// Absolute, so the path does not depend on the working directory.
		return new Path(file.getAbsolutePath());
	}
}
