/*
 * Static helpers that write assets and zip entries to disk through one shared copy loop. copy
 * closes only its output, which lets extractZipFile keep reading the same zip stream entry after
 * entry. Both public methods print an IOException and return instead of throwing, so callers
 * cannot tell success from failure.
 */
package com.galdaria.jj.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.io.FileInputStream;

/**
 * Copies bundled assets into the project folder and unpacks archives there.
 */
public class FileSystemManager {
	/**
	 * Copies the asset into folder, under the asset's own name, creating the folder first.
	 */
	public static void moveFileFromAssets(Context context, String asset, String folder) {
		try {
			new File(folder).mkdirs();
			InputStream in = context.getAssets().open(asset);
			// An existing file with the same name is overwritten.
			copy(in, new FileOutputStream(new File(folder, asset)));
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Unpacks the zip archive at path into the folder that holds it, and deletes the archive
	 * afterwards when deleteArchive is set.
	 */
	public static void extractZipFile(String path, boolean deleteArchive) {
		File archive = new File(path);
		File folder = archive.getParentFile();
		try {
			ZipInputStream zip = new ZipInputStream(new FileInputStream(archive));
			ZipEntry entry;
			while ((entry = zip.getNextEntry()) != null) {
				File target = new File(folder, entry.getName());
				if (entry.isDirectory()) {
					target.mkdirs();
				} else {
					target.getParentFile().mkdirs();
					// copy stops at the end of the current entry, because the zip stream reports
					// end of data there; getNextEntry then moves on.
					copy(zip, new FileOutputStream(target));
				}
			}
			zip.close();
			if (deleteArchive) {
				// Reached only when every entry has been written, since an exception skips this
				// step.
				archive.delete();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Copies the rest of the stream into out and closes out; the caller closes the stream.
	 */
	static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[8192];
		int n;
		while ((n = in.read(buffer)) > 0) {
			out.write(buffer, 0, n);
		}
		out.close();
	}
}
