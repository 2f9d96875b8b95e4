/*
 * Parses a GIF byte array through one read cursor, pos: the constructor moves it past the header
 * and global colour table, and decode() runs it on to the trailer. decode() keeps one canvas of
 * the whole screen, draws each image block into it, snapshots it as a Bitmap frame, then applies
 * that frame's disposal rule before the next.
 */
package com.tencent.mobwin.core.view;

import android.graphics.Bitmap;

import java.io.IOException;

/**
 * GIF 解码: decodes every frame of a GIF, as the screen shows it after that frame, into a chain
 * of AniFrame. The constructor reads the header and throws on data that is not a GIF; decode()
 * does the work, then tells the listener with page -1.
 */
public class AnimatedImageView {
	private final byte[] data;
	private final ImageListener listener;
	private int pos;
	private final int width;
	private final int height;
	private int[] globalColors;
	private AniFrame firstFrame;
	private AniFrame lastFrame;
	private int frameCount = 0;

	public AnimatedImageView(byte[] gif, ImageListener imageListener) throws IOException {
		// Thirteen bytes is the shortest header: the 6-byte signature and version plus the 7-byte
		// logical screen descriptor.
		if (gif == null || gif.length < 13 || gif[0] != 'G' || gif[1] != 'I' || gif[2] != 'F') {
			throw new IOException("not a GIF");
		}
		data = gif;
		listener = imageListener;
		pos = 6;
		width = u16();
		height = u16();
		int flags = u8();
		pos += 2; // background colour, aspect ratio
		if ((flags & 0x80) != 0) {
			// The low three flag bits give the table size as 2 << n: 0 gives 2 colours, 7 gives
			// 256.
			globalColors = colorTable(2 << (flags & 7));
		}
		if (width == 0 || height == 0) {
			throw new IOException("empty GIF");
		}
	}

	public AniFrame getFirstFrame() {
		return firstFrame;
	}

	public int getFrameCount() {
		return frameCount;
	}

	/**
	 * 解码所有帧
	 */
	public void decode() throws IOException {
		// The canvas carries over between frames, so each Bitmap shows earlier frames beneath the
		// new one.
		int[] canvas = new int[width * height];
		int delay = 0;
		int transparent = -1;
		int disposal = 0;
		try {
			while (pos < data.length) {
				int block = u8();
				if (block == 0x21) {
					int label = u8();
					if (label == 0xF9) {
						// Graphic control extension: delay is in hundredths of a second, so 5
						// becomes 50 ms; bit 0 turns on the transparent index and bits 2 to 4 hold
						// the disposal method.
						pos++; // block size
						int packed = u8();
						delay = u16() * 10;
						int index = u8();
						transparent = (packed & 1) != 0 ? index : -1;
						disposal = (packed >> 2) & 7;
					}
					// Skips the rest of every extension; after a graphic control extension only
					// its zero terminator is left.
					skipSubBlocks();
				} else if (block == 0x2C) {
					// Disposal 3 puts the screen back as it was before this frame, so it is copied
					// before drawing.
					int[] previous = disposal == 3 ? canvas.clone() : null;
					int fx = u16(), fy = u16(), fw = u16(), fh = u16();
					int packed = u8();
					int[] colors = (packed & 0x80) != 0 ? colorTable(2 << (packed & 7)) : globalColors;
					if (colors == null) {
						throw new IOException("no colour table");
					}
					int minCodeSize = u8();
					byte[] pixels = lzw(subBlocks(), minCodeSize, fw * fh);
					boolean interlaced = (packed & 0x40) != 0;
					for (int i = 0; i < fh; i++) {
						int y = fy + (interlaced ? interlacedRow(i, fh) : i);
						for (int x = 0; x < fw; x++) {
							int index = pixels[i * fw + x] & 0xff;
							// Transparent pixels leave the canvas as it was; indices past the
							// colour table and pixels outside the screen are dropped.
							if (index != transparent && index < colors.length && y < height && fx + x < width) {
								canvas[y * width + fx + x] = colors[index];
							}
						}
					}
					addFrame(new AniFrame(Bitmap.createBitmap(canvas, width, height, Bitmap.Config.ARGB_8888),
							delay > 0 ? delay : 100));
					// Disposal 2 clears only this frame's rectangle, to fully transparent, before
					// the next frame.
					if (disposal == 2) {
						for (int y = fy; y < Math.min(height, fy + fh); y++) {
							for (int x = fx; x < Math.min(width, fx + fw); x++) {
								canvas[y * width + x] = 0;
							}
						}
					} else if (previous != null) {
						canvas = previous;
					}
					delay = 0;
					transparent = -1;
					disposal = 0;
				} else if (block == 0x3B) {
					break;
				} else {
					throw new IOException("bad GIF block " + block);
				}
			}
		} catch (ArrayIndexOutOfBoundsException e) {
			throw new IOException("truncated GIF");
		}
		if (frameCount == 0) {
			throw new IOException("GIF without frames");
		}
		// Reached only when every frame decoded; on failure decode throws and the listener is not
		// called.
		listener.onPageChanged(false, -1);
	}

	private void addFrame(AniFrame frame) {
		if (firstFrame == null) {
			firstFrame = frame;
		} else {
			lastFrame.next = frame;
		}
		lastFrame = frame;
		frameCount++;
	}

	private int u8() {
		return data[pos++] & 0xff;
	}

	private int u16() {
		// Little-endian: bytes 0x40 then 0x01 give 320.
		return u8() | (u8() << 8);
	}

	private int[] colorTable(int size) {
		int[] colors = new int[size];
		for (int i = 0; i < size; i++) {
			colors[i] = 0xff000000 | (u8() << 16) | (u8() << 8) | u8();
		}
		return colors;
	}

	private void skipSubBlocks() {
		int size;
		while ((size = u8()) > 0) {
			pos += size;
		}
	}

	/**
	 * Two passes over the length-prefixed sub-blocks: the first sums sizes, so 255, 10 and the 0
	 * terminator give 265, and the second copies them end to end; pos ends past the terminator.
	 */
	private byte[] subBlocks() {
		int start = pos;
		int total = 0;
		int size;
		while ((size = u8()) > 0) {
			total += size;
			pos += size;
		}
		byte[] out = new byte[total];
		int at = start;
		int o = 0;
		while ((size = data[at++] & 0xff) > 0) {
			System.arraycopy(data, at, out, o, size);
			o += size;
			at += size;
		}
		return out;
	}

	/** The row of an interlaced image that the i-th stored row belongs to. */
	private static int interlacedRow(int i, int h) {
		int[] starts = { 0, 4, 2, 1 };
		int[] steps = { 8, 8, 4, 2 };
		for (int pass = 0; pass < 4; pass++) {
			int rows = (h - starts[pass] + steps[pass] - 1) / steps[pass];
			if (i < rows) {
				return starts[pass] + i * steps[pass];
			}
			i -= rows;
		}
		return 0;
	}

	/** LZW 解压: the colour indices of count pixels. */
	private static byte[] lzw(byte[] in, int minCodeSize, int count) throws IOException {
		// Codes are read low bit first at a width one above minCodeSize; with minCodeSize 2, clear
		// is 4, end 5, the first free entry 6, and 3-bit codes widen to 4 bits when next reaches
		// 8.
		byte[] out = new byte[count];
		int clear = 1 << minCodeSize;
		int end = clear + 1;
		int codeSize = minCodeSize + 1;
		int next = clear + 2;
		short[] prefix = new short[4096];
		byte[] suffix = new byte[4096];
		byte[] stack = new byte[4097];
		int old = -1;
		byte first = 0;
		int bits = 0;
		int bitCount = 0;
		int i = 0;
		int o = 0;
		while (o < count) {
			while (bitCount < codeSize) {
				if (i >= in.length) {
					// When the data runs out early the pixels not yet decoded keep index 0.
					return out;
				}
				bits |= (in[i++] & 0xff) << bitCount;
				bitCount += 8;
			}
			int code = bits & ((1 << codeSize) - 1);
			bits >>>= codeSize;
			bitCount -= codeSize;
			if (code == clear) {
				codeSize = minCodeSize + 1;
				next = clear + 2;
				old = -1;
				continue;
			}
			if (code == end) {
				break;
			}
			// The first code after a clear must be a literal colour index and adds no table entry.
			if (old == -1) {
				if (code >= clear) {
					throw new IOException("bad LZW code");
				}
				out[o++] = (byte) code;
				old = code;
				first = (byte) code;
				continue;
			}
			if (code > next) {
				throw new IOException("bad LZW code");
			}
			int read = code;
			int sp = 0;
			// A code one past the table can only be the previous string followed by its own first
			// index.
			if (code == next) {
				stack[sp++] = first;
				code = old;
			}
			// Walks the prefix chain backwards onto a stack that the output loop reverses; 4097
			// slots hold the longest chain plus the extra first index.
			while (code >= clear) {
				stack[sp++] = suffix[code];
				code = prefix[code];
			}
			first = (byte) code;
			stack[sp++] = first;
			// The table stops growing at 4096 entries and the code width at 12 bits.
			if (next < 4096) {
				prefix[next] = (short) old;
				suffix[next] = first;
				next++;
				if (next == (1 << codeSize) && codeSize < 12) {
					codeSize++;
				}
			}
			old = read;
			while (sp > 0 && o < count) {
				out[o++] = stack[--sp];
			}
		}
		return out;
	}
}
