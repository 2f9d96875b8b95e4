/*
 * Stand-in for the JCE runtime (com.qq.taf.jce), which no registry serves: the base of the
 * generated structs. Its encoding is this stand-in's own (see JceOutputStream).
 */
package com.qq.taf.jce;

import java.io.Serializable;

public abstract class JceStruct implements Serializable, Cloneable {

	public abstract void writeTo(JceOutputStream os);

	public abstract void readFrom(JceInputStream is);

	public void display(StringBuilder sb, int level) {
	}

	/** The struct's fields as display renders them. */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		display(sb, 0);
		return getClass().getSimpleName() + "{\n" + sb + "}";
	}
}
