// Stand-in for Minecraft's DataTracker (class_2945): an entity's tracked values by key.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2945 {
	private final Map<class_2940<?>, Object> values = new HashMap<>();

	/**
	 * Any key is accepted here, unlike Minecraft, where setting a key that was never registered
	 * throws.
	 */
	public <T> void method_12778(class_2940<T> key, T value) {
		values.put(key, value);
	}

	@SuppressWarnings("unchecked")
	<T> T get(class_2940<T> key) {
		return (T) values.get(key);
	}
}
