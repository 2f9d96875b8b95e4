/*
 * Stand-in for the JCE runtime (com.qq.taf.jce), which no registry serves: the field comparisons
 * the structs' equals use. Objects compare null-safely, arrays by content.
 */
package com.qq.taf.jce;

import java.util.Objects;

public class JceUtil {

	public static boolean equals(boolean a, boolean b) {
		return a == b;
	}

	public static boolean equals(byte a, byte b) {
		return a == b;
	}

	public static boolean equals(short a, short b) {
		return a == b;
	}

	public static boolean equals(int a, int b) {
		return a == b;
	}

	public static boolean equals(long a, long b) {
		return a == b;
	}

	public static boolean equals(float a, float b) {
		return Float.compare(a, b) == 0;
	}

	public static boolean equals(Object a, Object b) {
		return Objects.deepEquals(a, b);
	}
}
