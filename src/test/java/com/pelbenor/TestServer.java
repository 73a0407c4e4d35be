/*
 * Shared helpers for every test class. SERVER is created once, when the class loads, after any
 * config file left on disk is deleted, so the mod starts from its defaults. console captures
 * System.out around one command run at a permission level in the overworld. The world, fill,
 * spawn, player and tick helpers build scenes block by block and advance a world one tick at a
 * time.
 */
package com.pelbenor;

import com.mojang.authlib.GameProfile;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_2168;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/** Starts the stand-in server with the mod once per test JVM (each test class has its own), as the start does. */
final class TestServer {
	static final Path CONFIG = Path.of("config", "smart-mobs.json");
	static final class_2248 STONE = new class_2248(1.5f, true, false);
	/**
	 * This must stay below CONFIG, because static fields are set in order and start needs that
	 * path.
	 */
	static final MinecraftServer SERVER = start();

	private static MinecraftServer start() {
		try {
			Files.deleteIfExists(CONFIG);
			return new MinecraftServer();
		} catch (IOException | ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	static String console(int level, String command) {
		PrintStream console = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// System.out goes to a buffer for the one command and is restored in finally, even when
		// the command throws.
		System.setOut(new PrintStream(out, true));
		try {
			// The source carries the level that command requirements test; ConsoleTest expects
			// level 1 to be refused and level 2 to be accepted.
			SERVER.runCommand(new class_2168(SERVER, SERVER.overworld, level), command);
		} finally {
			System.setOut(console);
		}
		return out.toString();
	}

	/** A world with a stone floor at y 63 from -size to size. */
	static class_3218 world(String dimension, int size) {
		class_3218 world = new class_3218(dimension);
		// The bounds are inclusive, so size 8 gives a 17 by 17 floor.
		fill(world, -size, 63, -size, size, 63, size, STONE);
		return world;
	}

	static void fill(class_3218 world, int x1, int y1, int z1, int x2, int y2, int z2, class_2248 block) {
		// All bounds are inclusive and must ascend; with x1 > x2 nothing is filled.
		for (int x = x1; x <= x2; x++) {
			for (int y = y1; y <= y2; y++) {
				for (int z = z1; z <= z2; z++) {
					world.method_8501(new class_2338(x, y, z), block.method_9564());
				}
			}
		}
	}

	static <T extends class_1297> T spawn(class_3218 world, T entity, double x, double y, double z) {
		entity.method_5814(x, y, z);
		world.method_8649(entity);
		return entity;
	}

	static class_3222 player(class_3218 world, String name, double x, double z) {
		// Each player gets a random UUID, so two players with one name stay distinct; y is fixed
		// at 64, just above the floor.
		return spawn(world, new class_3222(world, new GameProfile(UUID.randomUUID(), name)), x, 64, z);
	}

	static void tick(class_3218 world, int ticks) {
		for (int i = 0; i < ticks; i++) {
			world.tick();
		}
	}
}
