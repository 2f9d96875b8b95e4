/*
 * Stores and reads byte files under a MileRio directory, with getStoragePath choosing the base
 * path for every save and read. That path is on external storage when it is mounted and writable,
 * and otherwise under the app's private files directory. When the directory is created, its
 * modification time is recorded in the "milerio" shared preferences under
 * MILERIO_FILE_CREATE_TIME. expireStorage later compares that time with the current time and
 * deletes the whole directory after a given period. deleteRecursive and clearDirectory do the
 * deleting, and readers return null when a file is missing.
 */
package com.tencent.mobwin.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Sd卡存储
 */
public class MilerioStorage {

	/** 存储位置 */
	public static final String	LOCATION_FILE_NAME	= "milerio_location";
	/**
	 * Relative directory appended to a storage root; it starts and ends with a slash, so it is
	 * concatenated directly.
	 */
	public static final String	BASE_DIR			= "/Tencent/MileRio/";
	private final static String	TAG					= "OperateCard:";

	private MilerioStorage() {}

	/**
	 * Finds the best place to save files at: SD card if available, otherwise
	 * device's private memory.
	 */
	@SuppressWarnings("deprecation")
	public static String getStoragePath(final Context ctx, final String subpath) {
		String basePath = "";
		// On external storage the directory is created here when missing and its creation time
		// recorded. The returned path always ends with a slash, e.g. root "/sdcard" gives
		// "/sdcard/Tencent/MileRio/".
		if (android.os.Environment.MEDIA_MOUNTED.equals(android.os.Environment.getExternalStorageState())
				&& android.os.Environment.getExternalStorageDirectory().canWrite()) {
			File file = new File(android.os.Environment.getExternalStorageDirectory().getPath() + subpath);
			// 在sharePerferance 记录文件创建时间
			if (!file.exists()) {
				file.mkdirs();
				long createTime = file.lastModified();
				SharedPreferences prefs = ctx.getSharedPreferences("milerio", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = prefs.edit();
				editor.putLong("MILERIO_FILE_CREATE_TIME", createTime);
				editor.commit();
			}
			basePath = file.getAbsolutePath();
			if (!basePath.endsWith("/")) {
				basePath += "/";
			}

		} else {
			// The private-storage branch only builds the path and creates no directory, so the
			// savers create it themselves.
			basePath = ctx.getFilesDir().getAbsolutePath();
			if (!basePath.endsWith("/")) {
				basePath += "/";
			}
			basePath += subpath;
		}
		return basePath;
	}

	/**
	 * 文件更新周期
	 */
	public static void expireStorage(long timePeriodic, Context context) {
		SharedPreferences prefs = context.getSharedPreferences("milerio", Context.MODE_PRIVATE);
		long file_create_time = prefs.getLong("MILERIO_FILE_CREATE_TIME", 0);
		long currentTime = System.currentTimeMillis();
		AdLog.logVerbose("level2", "file_create_time = " + file_create_time);
		AdLog.logVerbose("level2", "currentTime = " + currentTime);
		AdLog.logVerbose("level2", "currentTime-file_create_time  = " + (currentTime - file_create_time));
		AdLog.logVerbose("level2", "timePeriodic = " + timePeriodic);
		// Deletes only when a time was recorded, the period is nonzero and more than that period
		// has passed, then resets the stored time to 0. For example, recorded 1000, now 5000 and
		// period 3000 give 4000 > 3000, so the directory is deleted.
		if (file_create_time != 0 && currentTime != 0 && timePeriodic != 0 && currentTime - file_create_time > timePeriodic) {
			deleteRecursive(getStoragePath(context, BASE_DIR));
			// 重置文件创建时间
			SharedPreferences.Editor editor = prefs.edit();
			editor.putLong("MILERIO_FILE_CREATE_TIME", 0);
			editor.commit();
		}else if(file_create_time == 0 ){
			deleteRecursive(getStoragePath(context, BASE_DIR));
		}

	}

	/**
	 * 存位置信息到本地文件
	 */
	public static void saveLocationBitmap(Context c, byte[] bitmap) {
		try {
			String filePathString = getStoragePath(c, BASE_DIR);
			AdLog.logVerbose(TAG, "saveAdBitmap 1:save bitmap:" + filePathString + LOCATION_FILE_NAME);
			File dir = new File(filePathString);
			try {
				if (!dir.exists()) {
					dir.mkdirs();
				}
				// Any existing file is deleted before the bytes are written, so the result holds
				// exactly the given array; errors are printed and swallowed.
				File f = new File(filePathString, LOCATION_FILE_NAME);
				if (f.exists()) {
					f.delete();
				}
				f.createNewFile();
				FileOutputStream fos = new FileOutputStream(f);
				fos.write(bitmap);
				fos.flush();
				fos.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 删除文件
	 */
	public static void deleteRecursive(String path) {
		try {
			// Empties the directory first because File.delete removes only empty directories.
			clearDirectory(path);
			File dir = new File(path);
			dir.delete();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 删除文件
	 */
	public static void deleteFile(String imgPath, Context context) {
		try {
			File file;
			// Tries both the external and the private location, since getStoragePath may have put
			// the file in either one, depending on storage state when it was saved.
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				String result = Environment.getExternalStorageDirectory() + BASE_DIR + imgPath;
				file = new File(result);
				if (file.exists()) {
					file.delete();// 删除
				}
			}
			if (context != null) {
				String path = context.getFilesDir().getAbsolutePath();
				String result = path + BASE_DIR + imgPath;
				file = new File(result);
				if (file.exists()) {
					file.delete();// 删除
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 存Bitmap到本地文件
	 */
	public static void saveBitmap(String fileName, byte[] bitmap, Context c) {
		try {
			String filePathString = getStoragePath(c, BASE_DIR);
			AdLog.logVerbose(TAG, "saveAdBitmap 1:save bitmap:" + filePathString + fileName);
			File dir = new File(filePathString);
			try {
				// Unlike getStoragePath's private branch, this creates a missing directory and
				// records its creation time, so private storage also gets an expiry start.
				if (!dir.exists()) {
					dir.mkdirs();
					// 在sharePerferance 记录文件创建时间
					long createTime = dir.lastModified();
					SharedPreferences prefs = c.getSharedPreferences("milerio", Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = prefs.edit();
					editor.putLong("MILERIO_FILE_CREATE_TIME", createTime);
					editor.commit();
				}
				File f = new File(filePathString, fileName);
				if (f.exists()) {
					f.delete();
				}
				f.createNewFile();
				FileOutputStream fos = new FileOutputStream(f);
				fos.write(bitmap);
				fos.flush();
				fos.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 读存位置信息
	 */
	public static byte[] readLocationBitmap(Context c) {
		try {
			byte[] bitmap = null;
			String fileBase = getStoragePath(c, BASE_DIR);
			String filePath = fileBase + LOCATION_FILE_NAME;
			AdLog.logVerbose(TAG, "readAdBitmap 1:read bitmap:" + filePath);
			File f = new File(filePath);
			if (!f.exists()) {
				return null;
			}
			try {
				DataInputStream in = new DataInputStream(new FileInputStream(f));
				// Reads available() bytes in one call; an IOException returns whatever buffer was
				// allocated by then.
				bitmap = new byte[in.available()];
				in.read(bitmap);
				in.close();
				return bitmap;
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
				return bitmap;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 删除文件夹文件
	 * @param sPath
	 */
	public static void clearDirectory(String sPath) {
		File dirFile = new File(sPath);
		if (!dirFile.exists() || !dirFile.isDirectory()) {
			return;
		}
		String[] list = dirFile.list();
		// Files are deleted directly; subdirectories are emptied recursively and then removed
		// through deleteRecursive.
		for (int i = 0; i < list.length; ++i) {
			File child;
			if (sPath.endsWith(File.separator)) {
				child = new File(sPath + list[i]);
			} else {
				child = new File(sPath + File.separator + list[i]);
			}
			if (child.isFile()) {
				child.delete();
			} else if (child.isDirectory()) {
				clearDirectory(sPath + "/" + list[i]);
				deleteRecursive(sPath + "/" + list[i]);
			}
		}
	}

	/**
	 * 读本地文件中的Bitmap
	 */
	public static byte[] readBitmap(String fileName, Context c) {
		try {
			byte[] bitmap = null;
			String fileBase = getStoragePath(c, BASE_DIR);
			String filePath = fileBase + fileName;
			AdLog.logVerbose(TAG, "readAdBitmap 1:read bitmap:" + filePath);
			File f = new File(filePath);
			// Returns null when the file is absent at the path chosen now, even if it exists in
			// the other storage location.
			if (!f.exists()) {
				return null;
			}
			try {
				DataInputStream in = new DataInputStream(new FileInputStream(f));
				bitmap = new byte[in.available()];
				in.read(bitmap);
				in.close();
				return bitmap;
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
				return bitmap;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
