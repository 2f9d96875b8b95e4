/*
 * Stand-in for the JCE runtime (com.qq.taf.jce), which no registry serves: renders a struct's
 * fields as "name: value" lines, nested values indented one level further.
 */
package com.qq.taf.jce;

import java.util.Arrays;
import java.util.Collection;
import java.util.Map;

public class JceDisplayer {
	private final StringBuilder sb;
	private final int level;

	public JceDisplayer(StringBuilder sb, int level) {
		this.sb = sb;
		this.level = level;
	}

	private JceDisplayer line(String name, Object value) {
		for (int i = 0; i < level; i++) {
			sb.append("  ");
		}
		if (name != null) {
			sb.append(name).append(": ");
		}
		sb.append(value).append('\n');
		return this;
	}

	public JceDisplayer display(boolean b, String name) {
		return line(name, b);
	}

	public JceDisplayer display(byte b, String name) {
		return line(name, b);
	}

	public JceDisplayer display(short s, String name) {
		return line(name, s);
	}

	public JceDisplayer display(int i, String name) {
		return line(name, i);
	}

	public JceDisplayer display(long l, String name) {
		return line(name, l);
	}

	public JceDisplayer display(float f, String name) {
		return line(name, f);
	}

	public JceDisplayer display(String s, String name) {
		return line(name, s);
	}

	public JceDisplayer display(byte[] b, String name) {
		return line(name, b == null ? null : b.length + " bytes " + Arrays.toString(b));
	}

	public <T> JceDisplayer display(Collection<T> list, String name) {
		if (list == null) {
			return line(name, null);
		}
		line(name, "[" + list.size() + "]");
		JceDisplayer inner = new JceDisplayer(sb, level + 1);
		for (T element : list) {
			inner.displayAny(element, null);
		}
		return this;
	}

	public <K, V> JceDisplayer display(Map<K, V> map, String name) {
		if (map == null) {
			return line(name, null);
		}
		line(name, "{" + map.size() + "}");
		JceDisplayer inner = new JceDisplayer(sb, level + 1);
		for (Map.Entry<K, V> e : map.entrySet()) {
			inner.displayAny(e.getValue(), String.valueOf(e.getKey()));
		}
		return this;
	}

	public JceDisplayer display(JceStruct struct, String name) {
		if (struct == null) {
			return line(name, null);
		}
		line(name, struct.getClass().getSimpleName());
		struct.display(sb, level + 1);
		return this;
	}

	@SuppressWarnings("rawtypes")
	private void displayAny(Object o, String name) {
		if (o instanceof JceStruct) {
			display((JceStruct) o, name);
		} else if (o instanceof Collection) {
			display((Collection) o, name);
		} else if (o instanceof Map) {
			display((Map) o, name);
		} else if (o instanceof byte[]) {
			display((byte[]) o, name);
		} else {
			line(name, o);
		}
	}
}
