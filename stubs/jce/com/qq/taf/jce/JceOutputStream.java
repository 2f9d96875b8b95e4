/*
 * Stand-in for the JCE runtime (com.qq.taf.jce), which no registry serves. A tagged binary
 * encoding of its own: each field is a tag byte and a type byte, then its value, big-endian.
 * Strings and byte arrays carry a 4-byte length; a list carries its count and its elements under
 * tag 0; a map its count and each key under tag 0 with its value under tag 1; a nested struct its
 * fields and an END marker. A null value writes nothing, so the field reads as missing.
 */
package com.qq.taf.jce;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.Map;

public class JceOutputStream {
	static final int INT8 = 0, INT16 = 1, INT32 = 2, INT64 = 3, FLOAT = 4, STRING = 5, BYTES = 6,
			LIST = 7, MAP = 8, STRUCT = 9, END = 10;

	private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	private final DataOutputStream out = new DataOutputStream(bytes);

	public byte[] toByteArray() {
		return bytes.toByteArray();
	}

	private void head(int tag, int type) {
		try {
			out.writeByte(tag);
			out.writeByte(type);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	public void write(boolean b, int tag) {
		write((byte) (b ? 1 : 0), tag);
	}

	public void write(byte b, int tag) {
		try {
			head(tag, INT8);
			out.writeByte(b);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	public void write(short s, int tag) {
		try {
			head(tag, INT16);
			out.writeShort(s);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	public void write(int i, int tag) {
		try {
			head(tag, INT32);
			out.writeInt(i);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	public void write(long l, int tag) {
		try {
			head(tag, INT64);
			out.writeLong(l);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	public void write(float f, int tag) {
		try {
			head(tag, FLOAT);
			out.writeFloat(f);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	public void write(String s, int tag) {
		if (s != null) {
			write(s.getBytes(StandardCharsets.UTF_8), tag, STRING);
		}
	}

	public void write(byte[] b, int tag) {
		if (b != null) {
			write(b, tag, BYTES);
		}
	}

	private void write(byte[] b, int tag, int type) {
		try {
			head(tag, type);
			out.writeInt(b.length);
			out.write(b);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	public <T> void write(Collection<T> list, int tag) {
		if (list == null) {
			return;
		}
		try {
			head(tag, LIST);
			out.writeInt(list.size());
			for (T element : list) {
				write(element, 0);
			}
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	public <K, V> void write(Map<K, V> map, int tag) {
		if (map == null) {
			return;
		}
		try {
			head(tag, MAP);
			out.writeInt(map.size());
			for (Map.Entry<K, V> e : map.entrySet()) {
				write(e.getKey(), 0);
				write(e.getValue(), 1);
			}
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	public void write(JceStruct struct, int tag) {
		if (struct == null) {
			return;
		}
		head(tag, STRUCT);
		struct.writeTo(this);
		head(0, END);
	}

	/** Any value the typed writes take, chosen by its class; list and map elements go here. */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void write(Object o, int tag) {
		if (o == null) {
			return;
		} else if (o instanceof Boolean) {
			write(((Boolean) o).booleanValue(), tag);
		} else if (o instanceof Byte) {
			write(((Byte) o).byteValue(), tag);
		} else if (o instanceof Short) {
			write(((Short) o).shortValue(), tag);
		} else if (o instanceof Integer) {
			write(((Integer) o).intValue(), tag);
		} else if (o instanceof Long) {
			write(((Long) o).longValue(), tag);
		} else if (o instanceof Float) {
			write(((Float) o).floatValue(), tag);
		} else if (o instanceof String) {
			write((String) o, tag);
		} else if (o instanceof byte[]) {
			write((byte[]) o, tag);
		} else if (o instanceof Collection) {
			write((Collection) o, tag);
		} else if (o instanceof Map) {
			write((Map) o, tag);
		} else if (o instanceof JceStruct) {
			write((JceStruct) o, tag);
		} else {
			throw new IllegalArgumentException("cannot encode " + o.getClass());
		}
	}
}
