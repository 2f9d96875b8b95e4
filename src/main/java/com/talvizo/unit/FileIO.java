/*
 * Reads and writes whole files as UTF-8 text and fetches whole HTTP bodies. readFile and getImage
 * both collect bytes through readAll, and getImage returns any body, not only images.
 */
package com.talvizo.unit;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

/**
 * 文件读写. Text is UTF-8.
 */
public class FileIO {

	/**
	 * The whole file as text; "" when it is missing or cannot be read, never null.
	 */
	public static String readFile(File f) {
		try {
			InputStream is = new FileInputStream(f);
			try {
				return new String(readAll(is), "UTF-8");
			} finally {
				is.close();
			}
		} catch (IOException e) {
			// A missing file raises FileNotFoundException, which is an IOException, so it also
			// gives "".
			return "";
		}
	}

	/**
	 * Overwrites f with content. False when it cannot be written.
	 */
	public static boolean writeFile(File f, String content) {
		try {
			FileOutputStream os = new FileOutputStream(f);
			try {
				// content must not be null: the exception that follows is not an IOException and
				// is not caught.
				os.write(content.getBytes("UTF-8"));
			} finally {
				os.close();
			}
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * The body of url. Throws when the request fails or the reply is not 200.
	 */
	public static byte[] getImage(String url) throws Exception {
		HttpURLConnection conn = TalvizoUnit.getURLConnection(url);
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(20000);
		try {
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + conn.getResponseCode() + " " + url);
			}
			InputStream is = conn.getInputStream();
			try {
				return readAll(is);
			} finally {
				is.close();
			}
		} finally {
			// The connection is released on every path, including the throw for a reply other than
			// 200.
			conn.disconnect();
		}
	}

	static byte[] readAll(InputStream is) throws IOException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] buff = new byte[4096];
		int count;
		// read returns -1 at the end of the stream, which ends the loop; the buffer is never
		// empty, so a read never returns 0.
		while ((count = is.read(buff)) > 0) {
			bos.write(buff, 0, count);
		}
		return bos.toByteArray();
	}
}
