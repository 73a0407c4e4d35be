/*
 * Loads the config, reads the static DATA_IS_POWERED value of class_1548 by reflection, then
 * registers three server hooks: an entity-load listener that may set that value to true on a
 * loaded class_1548, command registration through PelbeNorCommands, and a stopping hook that
 * clears all chaos dimensions. The config load comes first because the load listener calls
 * PelbeNorConfig.get() on every matching entity.
 */
package com.pelbenor;

import com.pelbenor.chaos.ChaosManager;
import com.pelbenor.command.PelbeNorCommands;
import com.pelbenor.config.PelbeNorConfig;

import java.lang.reflect.Field;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.class_1548;
import net.minecraft.class_2940;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PelbeNor implements ModInitializer {
	public static final String MOD_ID = "smart-mobs";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	/**
	 * Remains null when the reflective lookup fails, and the load listener then leaves every
	 * class_1548 untouched.
	 */
	private static class_2940<Boolean> DATA_IS_POWERED;

	@Override
	public void onInitialize() {
		PelbeNorConfig.load();

		try {
			// A missing field or an access error lands in the catch below and only logs, so
			// initialization still finishes.
			Field f = class_1548.class.getDeclaredField("DATA_IS_POWERED");
			f.setAccessible(true);
			//noinspection unchecked
			DATA_IS_POWERED = (class_2940<Boolean>) f.get(null);
		} catch (Exception e) {
			LOGGER.error("Failed to access Creeper DATA_IS_POWERED field", e);
		}

		ServerEntityEvents.ENTITY_LOAD.register((entity, world) -> {
			if (entity instanceof class_1548 creeper && DATA_IS_POWERED != null) {
				PelbeNorConfig.CreeperConfig config = PelbeNorConfig.get().creeper;
				// One roll per creeper: the tag stays with it when its chunk unloads and loads again
				if (config.prePoweredEnabled && !creeper.method_61492() && creeper.method_5780(MOD_ID + ".pre_powered_rolled")) {
					if (creeper.method_59922().method_43058() < config.prePoweredChance) {
						creeper.method_5841().method_12778(DATA_IS_POWERED, true);
					}
				}
			}
		});

		CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) ->
				PelbeNorCommands.register(dispatcher)
		);

		ServerLifecycleEvents.SERVER_STOPPING.register(server ->
				ChaosManager.disableAll()
		);

		LOGGER.info("Smart Mobs initialized! All features loaded from config.");
	}
}
