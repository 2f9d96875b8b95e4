/*
 * Stand-in for the JCE runtime (com.qq.taf.jce), which no registry serves: reads what
 * JceOutputStream writes. Fields are read in ascending tag order; fields before the wanted tag
 * are skipped, nested ones included. A missing optional field gives the default passed in for
 * primitives and null otherwise; a missing required one throws JceDecodeException. Structs,
 * lists and maps are built fresh from the prototype passed in (its class, its first element, its
 * one entry).
 */
package com.qq.taf.jce;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class JceInputStream {
	private final ByteBuffer in;

	public JceInputStream(byte[] bytes) {
		in = ByteBuffer.wrap(bytes);
	}

	/**
	 * Moves to the field with this tag and returns its type, or -1 when the current struct has
	 * no such field.
	 */
	private int seek(int tag, boolean required) {
		while (in.remaining() >= 2) {
			int at = in.position();
			// Each field head here is two whole bytes, one for the tag and one for the type. The
			// JCE runtime packs both into one byte, with the type in the low four bits and the tag
			// in the high four, and adds a second byte only for tags of 15 and above. So data
			// written by one cannot be read by the other.
			int t = in.get() & 0xff;
			int type = in.get();
			if (type == JceOutputStream.END || t > tag) {
				in.position(at);
				break;
			}
			if (t == tag) {
				return type;
			}
			skip(type);
		}
		if (required) {
			throw new JceDecodeException("required tag " + tag + " is missing");
		}
		return -1;
	}

	private void skip(int type) {
		switch (type) {
		case JceOutputStream.INT8:
			in.get();
			break;
		case JceOutputStream.INT16:
			in.getShort();
			break;
		case JceOutputStream.INT32:
		case JceOutputStream.FLOAT:
			in.getInt();
			break;
		case JceOutputStream.INT64:
			in.getLong();
			break;
		case JceOutputStream.STRING:
		case JceOutputStream.BYTES:
			in.position(in.position() + in.getInt());
			break;
		case JceOutputStream.LIST:
			for (int i = in.getInt(); i > 0; i--) {
				skipField();
			}
			break;
		case JceOutputStream.MAP:
			for (int i = in.getInt() * 2; i > 0; i--) {
				skipField();
			}
			break;
		case JceOutputStream.STRUCT:
			skipToEnd();
			break;
		default:
			throw new JceDecodeException("unknown type " + type);
		}
	}

	private void skipField() {
		in.get();
		skip(in.get());
	}

	private void skipToEnd() {
		while (true) {
			in.get();
			int type = in.get();
			if (type == JceOutputStream.END) {
				return;
			}
			skip(type);
		}
	}

	/**
	 * Only the four sized integer types are accepted here. The JCE runtime also writes a zero
	 * integer as a bare head with a zero type of its own, and this stub has no such type.
	 */
	private long integer(int type) {
		switch (type) {
		case JceOutputStream.INT8:
			return in.get();
		case JceOutputStream.INT16:
			return in.getShort();
		case JceOutputStream.INT32:
			return in.getInt();
		case JceOutputStream.INT64:
			return in.getLong();
		default:
			throw new JceDecodeException("type " + type + " is no integer");
		}
	}

	public boolean read(boolean def, int tag, boolean required) {
		int type = seek(tag, required);
		return type < 0 ? def : integer(type) != 0;
	}

	public byte read(byte def, int tag, boolean required) {
		int type = seek(tag, required);
		return type < 0 ? def : (byte) integer(type);
	}

	public short read(short def, int tag, boolean required) {
		int type = seek(tag, required);
		return type < 0 ? def : (short) integer(type);
	}

	public int read(int def, int tag, boolean required) {
		int type = seek(tag, required);
		return type < 0 ? def : (int) integer(type);
	}

	public long read(long def, int tag, boolean required) {
		int type = seek(tag, required);
		return type < 0 ? def : integer(type);
	}

	public float read(float def, int tag, boolean required) {
		int type = seek(tag, required);
		if (type < 0) {
			return def;
		}
		expect(type, JceOutputStream.FLOAT);
		return in.getFloat();
	}

	public String readString(int tag, boolean required) {
		int type = seek(tag, required);
		if (type < 0) {
			return null;
		}
		expect(type, JceOutputStream.STRING);
		return new String(bytes(), StandardCharsets.UTF_8);
	}

	public byte[] read(byte[] def, int tag, boolean required) {
		int type = seek(tag, required);
		if (type < 0) {
			return null;
		}
		expect(type, JceOutputStream.BYTES);
		return bytes();
	}

	private byte[] bytes() {
		byte[] b = new byte[in.getInt()];
		in.get(b);
		return b;
	}

	private void expect(int type, int wanted) {
		if (type != wanted) {
			throw new JceDecodeException("type " + type + " where " + wanted + " was expected");
		}
	}

	/**
	 * A struct, list or map (or a boxed primitive, String or byte[]) shaped like the prototype.
	 */
	public Object read(Object prototype, int tag, boolean required) {
		int type = seek(tag, required);
		return type < 0 ? null : value(prototype, type);
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private Object value(Object prototype, int type) {
		if (prototype instanceof Boolean) {
			return integer(type) != 0;
		} else if (prototype instanceof Byte) {
			return (byte) integer(type);
		} else if (prototype instanceof Short) {
			return (short) integer(type);
		} else if (prototype instanceof Integer) {
			return (int) integer(type);
		} else if (prototype instanceof Long) {
			return integer(type);
		} else if (prototype instanceof Float) {
			expect(type, JceOutputStream.FLOAT);
			return in.getFloat();
		} else if (prototype instanceof String) {
			expect(type, JceOutputStream.STRING);
			return new String(bytes(), StandardCharsets.UTF_8);
		} else if (prototype instanceof byte[]) {
			expect(type, JceOutputStream.BYTES);
			return bytes();
		} else if (prototype instanceof JceStruct) {
			expect(type, JceOutputStream.STRUCT);
			JceStruct struct = newInstance((JceStruct) prototype);
			struct.readFrom(this);
			skipToEnd();
			return struct;
		} else if (prototype instanceof Collection) {
			expect(type, JceOutputStream.LIST);
			Iterator<?> it = ((Collection<?>) prototype).iterator();
			Object element = it.hasNext() ? it.next() : null;
			List list = new ArrayList();
			for (int i = in.getInt(); i > 0; i--) {
				list.add(element(element, 0));
			}
			return list;
		} else if (prototype instanceof Map) {
			expect(type, JceOutputStream.MAP);
			Iterator<Map.Entry<?, ?>> it = ((Map) prototype).entrySet().iterator();
			Map.Entry<?, ?> entry = it.hasNext() ? it.next() : null;
			Map map = new HashMap();
			for (int i = in.getInt(); i > 0; i--) {
				Object key = element(entry == null ? null : entry.getKey(), 0);
				map.put(key, element(entry == null ? null : entry.getValue(), 1));
			}
			return map;
		}
		throw new JceDecodeException("cannot decode into " + prototype);
	}

	private Object element(Object prototype, int tag) {
		in.get();
		int type = in.get();
		if (prototype == null) {
			throw new JceDecodeException("no prototype for an element of type " + type);
		}
		return value(prototype, type);
	}

	private static JceStruct newInstance(JceStruct prototype) {
		try {
			return prototype.getClass().getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new JceDecodeException("cannot create " + prototype.getClass() + ": " + e);
		}
	}
}
