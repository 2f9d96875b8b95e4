/*
 * Holds one run mode for the whole process in a static field; it stays NORMAL until setRunMode
 * changes it.
 */
package com.galribex;

/**
 * How the mediation runs: TEST logs each request.
 */
public class AdViewTargeting {
	public enum RunMode {
		TEST, NORMAL
	}

	private static RunMode runMode = RunMode.NORMAL;

	public static RunMode getRunMode() {
		return runMode;
	}

	public static void setRunMode(RunMode mode) {
		runMode = mode;
	}
}
