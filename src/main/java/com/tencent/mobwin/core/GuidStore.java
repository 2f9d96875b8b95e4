/*
 * Keeps a GUID in two TEA-encrypted copies: one under the external storage directory and one under
 * the app's private files directory, both at MilerioStorage.BASE_DIR. loadGuid reads and decrypts
 * both copies and reconciles them. A copy found in only one place is written to the other, and
 * when both exist but differ, the one with the smaller version number overwrites the other. Each
 * stored text holds the GUID, then the marker "-->", then an integer version; extractGuid and
 * parseVersion split the text at that marker. saveGuid writes its string unchanged to both places.
 */
package com.tencent.mobwin.core;

import android.content.Context;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * GUID 存储于sd卡
 */

public final class GuidStore {

	private final static String	GUID_FILE_NAME	= "milerio_guid";

	/**
	 * 读存guid
	 */
	public static String loadGuid(final Context context) {
		/* 读取sd卡文件 */
		String external = readGuidFromExternal(context);
		/* 读私有文件 */
		String internal = readGuidFromInternal(context);
		/* 读取文件成功且有效 */
		if (!external.equals(""))
			parseVersion(external);
		// Example: external "abc-->2" and internal "abc-->3" differ, and 2 < 3, so the internal
		// copy is rewritten from the external one and "abc" is returned. Either read yields ""
		// when its file is missing, unreadable or storage is unavailable.
		if (external.equals("") && internal.equals("")) {
			/* 文件不存在 */
			return "";
		} else if (!external.equals("") && internal.equals("")) {
			/* sdcard有文件，内部没有 */
			writeGuidInternal(context, external);
			/* 写私有文件，返回guid */
			return extractGuid(external);
		} else if (external.equals("") && !internal.equals("")) {
			/* sdcard没有文件，内部有 */
			writeGuidExternal(context, internal);
			/* 写入sd卡，返回guid */
			return extractGuid(internal);
		} else if (external.equals("") || internal.equals("")) {
			/* 其他情况 */
			return "";
		} else {
			/* 都有有效的文件 */
			if (external.equals(internal)) {
				/* 比较内容，如果相同，返回之 */
				return extractGuid(external);
			} else {
				/* 如果不同，比较版本 */
				if (parseVersion(external) < parseVersion(internal)) {
					/* sd卡内容覆盖私有文件 */
					writeGuidInternal(context, external);
					/* 写私有文件，返回guid */
					return extractGuid(external);
				} else {
					/* 私有文件内容覆盖sd卡 */
					writeGuidExternal(context, internal);
					/* 写入sd卡，返回guid */
					return extractGuid(internal);
				}
			}
		}
	}

	/**
	 * Returns everything before the first "-->", e.g. "abc-->2" gives "abc".
	 */
	private static String extractGuid(String file) {
		return file.substring(0, file.indexOf("-->"));
	}

	/**
	 * 存guid
	 */
	public static void saveGuid(final Context context, String guid) {
		writeGuidExternal(context, guid);
		writeGuidInternal(context, guid);
	}

	/**
	 * Parses the trimmed text after the first "-->" as an int, e.g. "abc--> 7 " gives 7; a
	 * non-numeric tail throws NumberFormatException.
	 */
	private static int parseVersion(String file) {
		String version = new String(file.substring(file.indexOf("-->") + 3));
		version = version.trim();
		return Integer.valueOf(version);
	}

	@SuppressWarnings("deprecation")
	private static String readGuidFromExternal(Context context) {
		// External storage is used only when it is mounted and writable; otherwise this returns ""
		// as if no file existed.
		if (!(android.os.Environment.MEDIA_MOUNTED.equals(android.os.Environment.getExternalStorageState()) && android.os.Environment
				.getExternalStorageDirectory().canWrite())) return "";
		File file = new File(android.os.Environment.getExternalStorageDirectory().getPath() + MilerioStorage.BASE_DIR + GUID_FILE_NAME);
		if (!file.exists()) return "";
		byte[] guid = null;
		try {
			DataInputStream in = new DataInputStream(new FileInputStream(file));
			// Sizes the buffer from available() and reads once, then decrypts the whole file with
			// TeaCipher.
			guid = new byte[in.available()];
			in.read(guid);
			in.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return "";
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		}
		String decrypted = TeaCipher.decryptToString(guid);
		return decrypted;
	}

	@SuppressWarnings("deprecation")
	private static void writeGuidExternal(Context context, String guid) {
		if (!(android.os.Environment.MEDIA_MOUNTED.equals(android.os.Environment.getExternalStorageState()) && android.os.Environment
				.getExternalStorageDirectory().canWrite())) return;
		String filePathString = android.os.Environment.getExternalStorageDirectory().getPath() + MilerioStorage.BASE_DIR;
		File dir = new File(filePathString);
		try {
			// Creates the directory if needed and replaces any existing file, so the file holds
			// only the newly encrypted text; exceptions are printed and ignored.
			if (!dir.exists()) {
				dir.mkdirs();
			}
			File f = new File(filePathString, GUID_FILE_NAME);
			if (f.exists()) {
				f.delete();
			}
			f.createNewFile();
			FileOutputStream fos = new FileOutputStream(f);
			fos.write(TeaCipher.encryptString(guid));
			fos.flush();
			fos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static String readGuidFromInternal(Context context) {
		String filePathString = context.getFilesDir().getAbsolutePath() + MilerioStorage.BASE_DIR;
		File f = new File(filePathString + GUID_FILE_NAME);
		if (!f.exists()) return "";
		byte[] guid = null;
		try {
			DataInputStream in = new DataInputStream(new FileInputStream(f));
			guid = new byte[in.available()];
			in.read(guid);
			in.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return "";
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		}
		String decrypted = TeaCipher.decryptToString(guid);
		return decrypted;
	}

	private static void writeGuidInternal(Context context, String guid) {
		String filePathString = context.getFilesDir().getAbsolutePath() + MilerioStorage.BASE_DIR;
		File dir = new File(filePathString);
		// Same replace-and-write sequence as the external copy, under the app's files directory,
		// which needs no mount check.
		try {
			if (!dir.exists()) {
				dir.mkdirs();
			}
			File f = new File(filePathString, GUID_FILE_NAME);
			if (f.exists()) {
				f.delete();
			}
			f.createNewFile();
			FileOutputStream fos = new FileOutputStream(f);
			byte[] buf = TeaCipher.encryptString(guid);
			fos.write(buf);
			fos.flush();
			fos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
