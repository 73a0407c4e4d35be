/*
 * Keeps a static set of keys for dimensions with chaos mode on; enable, disable and isEnabled all
 * map a class_3218 to its key through dimensionKey, and disableAll clears the set.
 */
package com.pelbenor.chaos;

import com.pelbenor.PelbeNor;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_3218;

/**
 * Tracks the dimensions in which chaos mode is enabled.
 */
public class ChaosManager {
	private static final Set<UUID> ACTIVE_DIMENSIONS = new HashSet<>();

	public static void enable(class_3218 level) {
		ACTIVE_DIMENSIONS.add(dimensionKey(level));
		PelbeNor.LOGGER.info("Chaos mode ENABLED in {}", level.method_27983().method_29177());
	}

	public static void disable(class_3218 level) {
		ACTIVE_DIMENSIONS.remove(dimensionKey(level));
		PelbeNor.LOGGER.info("Chaos mode DISABLED in {}", level.method_27983().method_29177());
	}

	public static boolean isEnabled(class_3218 level) {
		return ACTIVE_DIMENSIONS.contains(dimensionKey(level));
	}

	public static void disableAll() {
		ACTIVE_DIMENSIONS.clear();
		PelbeNor.LOGGER.info("Chaos mode DISABLED in all dimensions");
	}

	private static UUID dimensionKey(class_3218 level) {
		// nameUUIDFromBytes hashes the identifier string, so the same dimension always yields the
		// same UUID across calls.
		return UUID.nameUUIDFromBytes(level.method_27983().method_29177().toString().getBytes());
	}
}
