/*
 * Saves and loads PNG bitmaps by name in a QLTH folder on external storage. When storage is not
 * mounted, it falls back to the system data directory. Every path lookup recomputes the folder and
 * recreates it and its .nomedia marker if needed.
 */
package vn.com.cyretro.qlth.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PictUtil {

	public static File getSavePath() {
		File path;

		if (hasSDCard()) { // check if there's a SD card
			path = new File(getSDCardPath() + "/QLTH/");
			// The result of mkdir is ignored. An existing folder is fine, and only the last level
			// is created.
			path.mkdir();
			// An empty .nomedia file tells the media scanner to skip this folder. createNewFile
			// leaves an existing one untouched.
			File fileNoMedia = new File(path, ".nomedia");
			try {
				fileNoMedia.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			path = Environment.getDataDirectory();
		}

		return path;
	}

	public static String getCacheFilename(String filename) {
		// For example, "avatar" maps to <save path>/avatar.png.
		return getSavePath().getAbsolutePath() + "/" + filename + ".png";
	}

	public static Bitmap loadFromFile(String filename) {
		try {
			File f = new File(getSavePath().getAbsolutePath() + "/" + filename + ".png");
			if (!f.exists()) {
				// Returns null for a missing file, for one that cannot be decoded (decodeFile
				// yields null), or on any exception.
				return null;
			}
			Bitmap tmp = BitmapFactory.decodeFile(f.getPath());
			return tmp;
		} catch (Exception e) {
			return null;
		}
	}

	public static void saveToCacheFile(Bitmap bitmap, String fileName) {
		saveToFile(getCacheFilename(fileName), bitmap);
	}

	/**
	 * Any error while opening or compressing is swallowed, so the caller gets no signal of
	 * failure. The stream is still closed in finally.
	 */
	public static void saveToFile(String file, Bitmap bitmap) {
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(file);
			// PNG is lossless, so the encoder ignores the quality value of 100.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
			fos.flush();
		} catch (Exception ex) {

		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public static boolean hasSDCard() {
		String status = Environment.getExternalStorageState();

		// Only MEDIA_MOUNTED counts. Storage mounted read-only is treated as absent.
		if (status.equals(Environment.MEDIA_MOUNTED))
			return true;
		else
			return false;
	}

	public static String getSDCardPath() {
		File path = Environment.getExternalStorageDirectory();
		return path.getAbsolutePath();
	}

}
