/*
 * Copies each bundled database from the assets folder into the reader's root directory, once,
 * saving it under a different file name.
 */
package com.jaldezo.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.geometerplus.fbreader.Paths;

public class AssetUtil {
	private String names[] = {"chugaozhongwuligongshi.db"};
	/**
	 * Target names, paired with names by index, so both arrays need the same length.
	 */
	private String binNames[] = {"初高中物理公式.db"};
	public void moveBin(Context context) throws IOException{
		String binfolder = "folder";
		for(int i=0; i<names.length; i++){
			String name = names[i];
			final InputStream is = context.getAssets().open(binfolder+File.separator+name);
			String folder = Paths.RootDirectoryOption() + File.separator;
			String binName = binNames[i];
			File file = new File(folder);
			file.mkdirs();
			File binFile = new File(folder + binName);
			// An existing target is kept, so copying happens only when it is absent; the asset
			// stream is closed either way.
			if (!binFile.exists()){
				binFile.createNewFile();
				FileOutputStream fos = new FileOutputStream(binFile);
				byte[] temp = new byte[8192];
				while (true) {
					int count = is.read(temp);
					if (count <= 0) break;
					fos.write(temp, 0, count);
				}
				fos.flush();
				fos.close();
			}
			is.close();
		}
	}
}
