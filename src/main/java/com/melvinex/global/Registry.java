package com.melvinex.global;

import java.util.HashMap;

/**
 * A static store of shared objects by name, such as "SoundPool", "TextHandler", "inventory" and
 * "textures". A name that was never set gives null.
 */
public class Registry {
	private static final HashMap<String, Object> objects = new HashMap<String, Object>();

	public static Object get(String name) {
		return objects.get(name);
	}

	public static void set(String name, Object object) {
		objects.put(name, object);
	}
}
