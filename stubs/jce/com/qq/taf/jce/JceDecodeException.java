/*
 * Stand-in for the JCE runtime (com.qq.taf.jce), which no registry serves: a required field is
 * missing, or the bytes are not what the struct expects.
 */
package com.qq.taf.jce;

public class JceDecodeException extends RuntimeException {
	public JceDecodeException(String message) {
		super(message);
	}
}
