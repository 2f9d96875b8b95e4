/*
 * Stand-in for Umeng's common library (com.umeng.common), which no registry serves: only the
 * members the exchange-ad views call, doing the real work.
 */
package com.umeng.common;

import android.content.Context;

/** The host app's resources by name; a missing one throws, naming it. */
public class ResourceFinder {
	private static ResourceFinder instance;
	private final Context context;

	private ResourceFinder(Context context) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	public static synchronized ResourceFinder getInstance(Context context) {
		if (instance == null || !instance.context.getPackageName().equals(context.getPackageName())) {
			instance = new ResourceFinder(context);
		}
		return instance;
	}

	private int find(String type, String name) {
		int id = context.getResources().getIdentifier(name, type, context.getPackageName());
		if (id == 0) {
			throw new RuntimeException("resource not found: " + type + "/" + name + " in " + context.getPackageName());
		}
		return id;
	}

	public int id(String name) {
		return find("id", name);
	}

	public int drawable(String name) {
		return find("drawable", name);
	}

	public int layout(String name) {
		return find("layout", name);
	}

	public int anim(String name) {
		return find("anim", name);
	}

	public int string(String name) {
		return find("string", name);
	}
}
