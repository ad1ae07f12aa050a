/*
 * File helpers built on the app's Context: copying an asset into private storage, choosing cache
 * and picture directories that fall back to internal storage, and splitting a path into its name
 * and extension.
 */
package com.melrivex.ysy.util;

import android.content.Context;
import android.os.Environment;

import com.melrivex.ysy._Application;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件工具
 */
public class FileUtil {

	/**
	 * 把 assets 中的文件复制到应用私有目录，mode 为 Context.openFileOutput 的模式；失败时返回 null
	 */
	public static File copyAssetToFile(String assetName, String fileName, int mode) {
		Context context = _Application.getInstance();
		try {
			InputStream in = context.getAssets().open(assetName);
			OutputStream out = context.openFileOutput(fileName, mode);
			try {
				byte[] buffer = new byte[8192];
				int n;
				// read returns -1 at the end of the stream; a zero-length read would also end the
				// loop.
				while ((n = in.read(buffer)) > 0) {
					out.write(buffer, 0, n);
				}
			} finally {
				in.close();
				out.close();
			}
			// The returned File points at the copy inside openFileOutput's directory.
			return context.getFileStreamPath(fileName);
		} catch (IOException e) {
			Logger.logException("FileUtil", e);
			return null;
		}
	}

	/**
	 * 应用的外部缓存目录下的子目录，外部存储不可用时用内部缓存目录
	 */
	public static File getAppCacheDirectory(Context context, String type) {
		File root = context.getExternalCacheDir();
		// getExternalCacheDir returns null when external storage is unavailable.
		File dir = new File(root != null ? root : context.getCacheDir(), type);
		// Creates any missing parent directories; a directory that already exists is left as it
		// is.
		dir.mkdirs();
		return dir;
	}

	public static String getAppRootPath(Context context) {
		File root = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
		// The result always ends with a separator, so a file name can be appended directly.
		return (root != null ? root : context.getFilesDir()).getAbsolutePath() + File.separator;
	}

	public static String getFileNameFromPath(String path) {
		// A path with no slash gives lastIndexOf -1, so the whole path is returned.
		return path.substring(path.lastIndexOf('/') + 1);
	}

	public static String getFileExtension(String path) {
		String name = getFileNameFromPath(path);
		int dot = name.lastIndexOf('.');
		// Example: "a/b.tar.gz" gives "gz". "a.b/c" gives "", because only the name after the last
		// slash is searched.
		return dot < 0 ? "" : name.substring(dot + 1);
	}
}
