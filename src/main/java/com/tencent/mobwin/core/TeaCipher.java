/*
 * Encrypts and decrypts data with TEA, using the key array from AdRequestSender and 32 rounds per
 * 8-byte block. The encrypt methods pad the input to a multiple of 8, with a leading byte counting
 * the padding, then encrypt each block. The decrypt methods decrypt every block and use that first
 * byte to find where the message starts. Blocks convert to and from two big-endian ints.
 */
package com.tencent.mobwin.core;

/**
 * TEA 加解密
 */
public class TeaCipher {
	/**
	 * Maps a signed byte to 0..255, e.g. -1 becomes 255.
	 */
	private static int toUnsignedByte(byte b) // 类型转换
	{
		int r = b;
		if (r < 0) r += 256;
		return r;
	}

	/**
	 * 解密
	 * 
	 * @param encrypted -- 加密信息
	 * @return 解密后的信息
	 */
	public static String decryptToString(byte[] encrypted) {
		String decrypted = ""; // 解密后的信息
		int blockIndex = 0; // 块数
		byte[] plainBytes = null; // 解密后的块
		byte[] fullBytes = new byte[encrypted.length]; // 存放解密后的字节

		for (blockIndex = 0; blockIndex < encrypted.length; blockIndex += 8) // 8 字节解密
		{
			// Each 8-byte block is decrypted and copied to the same offset, so the input length
			// must be a multiple of 8.
			plainBytes = TeaCipher.decryptBlock(encrypted, blockIndex, AdRequestSender.getKeyArray(), 32);

			System.arraycopy(plainBytes, 0, fullBytes, blockIndex, 8); // 解密后的字节
		}

		if (fullBytes.length > 0) {
			// The first decrypted byte is the padding count and so the offset where the message
			// bytes begin; an empty input returns "".
			int size = fullBytes[0]; // 需要取出一个字节表示有效长度，
			decrypted = new String(fullBytes, size, plainBytes.length - size);
		}

		return decrypted; // 返回解密后的信息
	}

	/**
	 * 加密信息
	 * 
	 * @param message -- 需要加密的信息
	 * @return
	 */
	public static byte[] encryptString(String message) {
		byte[] encrypedBytes = null; // 最终需要发送的加密信息
		byte[] messageBytes = null;
		// 待发送的信息
		messageBytes = message.getBytes(); // 将待发送的信息转换成byte型
		// Padding is 8 minus the remainder, so 1 to 8 bytes, with byte 0 holding the count and the
		// rest zero. For example, 13 bytes give 16 in total with count 3, and 16 bytes give 24
		// with count 8.
		int remField = messageBytes.length % 8; // 8不够的部分
		int encrypedLength = 0; // 需要发送的长度
		if (remField > 0) // 待发送的长度是否是8的倍数?
		encrypedLength = 8 + messageBytes.length - remField; // 最终要发送的长度
		else encrypedLength = 8 + messageBytes.length;

		// 第一个字节表示岀字节个数
		byte[] toBeEncryped = new byte[encrypedLength];
		toBeEncryped[0] = (byte) (8 - remField); // 需要多加几个字节
		System.arraycopy(messageBytes, 0, toBeEncryped, toBeEncryped[0], messageBytes.length);

		// 要加密的内容
		encrypedBytes = new byte[toBeEncryped.length];
		int block = 0;
		for (block = 0; block < encrypedBytes.length; block += 8) {
			byte[] encryedBlock = TeaCipher.encryptBlock(toBeEncryped, block, AdRequestSender.getKeyArray(), 32);
			System.arraycopy(encryedBlock, 0, encrypedBytes, block, 8);
		}

		return encrypedBytes;
	}

	private static byte[] encryptBlock(byte[] v, int index, int[] k, int radix) {
		int[] array = bytesToInts(v, index);
		// Each round adds the fixed delta to sum, mixes z into y, then mixes the new y into z,
		// using all four key words.
		int y = array[0], z = array[1], sum = 0, delta = -1640531527, a = k[0], b = k[1], c = k[2], d = k[3], n = radix;
		while (n-- > 0) {
			sum += delta;
			y += ((z << 4) + a) ^ (z + sum) ^ ((z >> 5) + b);
			z += (((y << 4) + c) ^ (y + sum) ^ ((y >> 5) + d));
		}
		array[0] = y;
		array[1] = z;
		return intsToBytes(array, 0);
	}

	private static byte[] intsToBytes(int[] v, int index) {
		// Writes each int big-endian, most significant byte first; the output is always v.length *
		// 4 bytes.
		byte[] data = new byte[v.length << 2];
		for (int i = 0, j = index; j < data.length; ++i, j += 4) {
			data[j + 3] = (byte) (v[i] & 0xff);
			data[j + 2] = (byte) ((v[i] >> 8) & 0xff);
			data[j + 1] = (byte) ((v[i] >> 16) & 0xff);
			data[j] = (byte) ((v[i] >> 24) & 0xff);
		}
		return data;
	}

	private static int[] bytesToInts(byte[] v, int index) {
		int[] data = new int[v.length >> 2];
		for (int i = 0, j = index; j < v.length; ++i, j += 4) {
			// Reads four bytes big-endian per int from index to the end of the array; only the
			// first two ints form the current block.
			data[i] = toUnsignedByte(v[j + 3]) | (toUnsignedByte(v[j + 2]) << 8) | (toUnsignedByte(v[j + 1]) << 16) | (v[j] << 24);
		}
		return data;
	}

	/**
	 * 加密
	 * 
	 * @param v -- 待加密 byte
	 * @return 加密后的 byte
	 */
	public static byte[] encryptBytes(byte[] v) {
		byte[] encrypedBytes = null; // 最终需要发送的加密信息

		int remField = v.length % 8;

		int encrypedLength = 0; // 需要发送的长度

		if (remField > 0) // 待发送的长度是否是8的倍数?
		encrypedLength = 8 + v.length - remField; // 最终要发送的长度
		else encrypedLength = 8 + v.length;

		byte[] toBeEncryped = new byte[encrypedLength];
		toBeEncryped[0] = (byte) (8 - remField); // 需要多加几个字节
		System.arraycopy(v, 0, toBeEncryped, toBeEncryped[0], v.length);

		// 要加密的内容
		encrypedBytes = new byte[toBeEncryped.length];

		int block = 0;
		for (block = 0; block < encrypedBytes.length; block += 8) {
			byte[] encryedBuffer = encryptBlock(toBeEncryped, block, AdRequestSender.getKeyArray(), 32);
			System.arraycopy(encryedBuffer, 0, encrypedBytes, block, 8);
		}

		if (encrypedBytes.length > 0) return encrypedBytes;
		else return null;

	}

	// 解密
	private static byte[] decryptBlock(byte[] v, int index, int[] k, int radix) {
		int[] array = bytesToInts(v, index);
		int n = radix, y = array[0], z = array[1], sum, a = k[0], b = k[1], c = k[2], d = k[3], delta = -1640531527;
		// Sum starts at a precomputed value for 32 or 16 rounds, otherwise at delta times radix.
		// Each round then undoes z, then y, and subtracts delta, running encryptBlock's steps in
		// reverse order.
		if (radix == 32) sum = -957401312;
		else if (radix == 16) sum = -478700656;
		else sum = delta * radix;
		while (n-- > 0) {
			z -= (y << 4) + c ^ y + sum ^ (y >> 5) + d;
			y -= (z << 4) + a ^ z + sum ^ (z >> 5) + b;
			sum -= delta;
		}
		array[0] = y;
		array[1] = z;
		return intsToBytes(array, 0);
	}

	/**
	 * TEA解密
	 * 
	 * @param encrypted -- 加密内容
	 * @return 解密信息
	 * @return byte[]
	 */
	public static byte[] decryptBytes(byte[] encrypted) {
		int blockIndex = 0; // 块数
		byte[] plainBytes = null; // 解密后的块
		byte[] fullBytes = new byte[encrypted.length]; // 存放解密后的字节
		byte[] decryedBytes = null;
		for (blockIndex = 0; blockIndex < encrypted.length; blockIndex += 8) // 8 字节为倍数解密
		{
			plainBytes = decryptBlock(encrypted, blockIndex, AdRequestSender.getKeyArray(), 32);
			System.arraycopy(plainBytes, 0, fullBytes, blockIndex, 8); // 解密后的字节
		}

		if (fullBytes.length > 0) {
			// Drops the leading padding, e.g. 16 decrypted bytes with first byte 3 give the last
			// 13 bytes; empty input returns null.
			int size = fullBytes[0]; // 需要取出一个字节表示有效长度，
			decryedBytes = new byte[fullBytes.length - size];
			System.arraycopy(fullBytes, size, decryedBytes, 0, decryedBytes.length);
		}
		return decryedBytes;// 返回解密后的信息
	}
}
