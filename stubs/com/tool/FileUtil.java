/*
 * Working replacement for FileUtil of the maker's utility jar com.tool, which no registry serves.
 */
package com.tool;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtil {
	/** Writes the bytes to path, making its parent folders first. */
	public static void savePicture(String path, byte[] data) throws IOException {
		File file = new File(path);
		file.getParentFile().mkdirs();
		FileOutputStream fos = new FileOutputStream(file);
		try {
			fos.write(data);
		} finally {
			fos.close();
		}
	}
}
