package org.geometerplus.fbreader;

import android.os.Environment;

import java.io.File;

/**
 * Folders of the app on external storage.
 */
public class Paths {
	public static String RootDirectoryOption() {
		// The folder is not created here. AssetUtil makes it with mkdirs before copying.
		return Environment.getExternalStorageDirectory().getPath() + File.separator + "wuligongshi";
	}

	/**
	 * Ends in a separator, so a picture's relative path can be appended directly.
	 */
	public static String PicCacheDirectory() {
		return RootDirectoryOption() + File.separator + "picCache" + File.separator;
	}
}
