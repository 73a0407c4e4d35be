/*
 * Checks creeper behaviour on a 25 by 25 stone floor at y 63: charging at spawn by
 * prePoweredChance, breaching a wall between a creeper and its target, and fire left by a blast.
 * Each test reloads the config and then sets only the options it needs. The helpers build the
 * shared scenes: a creeper walking into a wall, and a creeper that has already exploded.
 */
package com.pelbenor;

import static com.pelbenor.TestServer.fill;
import static com.pelbenor.TestServer.player;
import static com.pelbenor.TestServer.spawn;
import static com.pelbenor.TestServer.tick;
import static com.pelbenor.TestServer.world;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pelbenor.config.PelbeNorConfig;

import net.minecraft.class_1548;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3218;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Pre-powered creepers, wall breach and napalm in the stand-in world. */
class CreeperTest {
	private final class_3218 world = world("minecraft:overworld", 12);

	@BeforeEach
	void defaults() {
		PelbeNorConfig.load();
	}

	@Test
	void spawnedCreeperIsChargedByPrePoweredChance() {
		// Chances of 1 and 0 make the outcome certain, so one creeper per setting is enough.
		PelbeNorConfig.get().creeper.prePoweredChance = 1;
		assertTrue(spawn(world, new class_1548(world), 0.5, 64, 0.5).method_61492());
		PelbeNorConfig.get().creeper.prePoweredChance = 0;
		assertFalse(spawn(world, new class_1548(world), 0.5, 64, 0.5).method_61492());
	}

	private class_1548 creeperStuckOnWall() {
		// The wall is at x 3, two blocks high at y 64 and 65 and three wide from z -1 to 1,
		// between the creeper at x 0.5 and the player at x 5.5.
		fill(world, 3, 64, -1, 3, 65, 1, TestServer.STONE);
		class_1548 creeper = spawn(world, new class_1548(world), 0.5, 64, 0.5);
		creeper.method_5980(player(world, "Steve", 5.5, 0.5));
		// Pointing the navigation at the target makes the creeper press against the wall.
		creeper.method_5942().method_6335(creeper.method_5968(), 1.0);
		return creeper;
	}

	@Test
	void creeperStuckOnWallNearItsTargetBreachesIt() {
		class_1548 creeper = creeperStuckOnWall();
		// The creeper must still be alive at 60 ticks; by 80 ticks it is gone and the wall block
		// on its path at (3, 64, 0) is air.
		tick(world, 60);
		assertTrue(creeper.method_5805());
		tick(world, 20);
		assertFalse(creeper.method_5805());
		assertTrue(world.method_8320(new class_2338(3, 64, 0)).method_26215());
	}

	@Test
	void withoutWallBreachTheCreeperStaysStuck() {
		PelbeNorConfig.get().creeper.wallBreachEnabled = false;
		class_1548 creeper = creeperStuckOnWall();
		tick(world, 100);
		assertTrue(creeper.method_5805());
		assertFalse(world.method_8320(new class_2338(3, 64, 0)).method_26215());
	}

	private void explodeCreeper() {
		// Pinned to 0 so the creeper is never charged, which keeps the fire count in the napalm
		// test repeatable.
		PelbeNorConfig.get().creeper.prePoweredChance = 0;
		class_1548 creeper = spawn(world, new class_1548(world), 0.5, 64, 0.5);
		creeper.method_7004();
		tick(world, 30);
		assertFalse(creeper.method_5805());
	}

	@Test
	void napalmSetsFireOnTopOfOpaqueBlocksInItsRadius() {
		explodeCreeper();
		int fires = 0;
		for (int x = -6; x <= 6; x++) {
			for (int z = -6; z <= 6; z++) {
				for (int y = 58; y <= 70; y++) {
					class_2338 pos = new class_2338(x, y, z);
					// Fire is expected exactly where the block below lies within 4 blocks of x 0
					// and z 0, and within 4 of y 64 in height, and passes method_26216. The 13 by
					// 13 by 13 scan also proves that no fire lies outside that box.
					boolean onOpaqueInRadius = Math.abs(x) <= 4 && Math.abs(z) <= 4 && Math.abs(y - 1 - 64) <= 4
							&& world.method_8320(pos.method_10074()).method_26216();
					boolean fire = world.method_8320(pos).method_26204() == class_2246.field_10036;
					assertEquals(onOpaqueInRadius, fire, pos.toString());
					fires += fire ? 1 : 0;
				}
			}
		}
		assertEquals(81 - 25, fires); // the 9 x 9 floor less the 25 blocks that the blast removed
	}

	@Test
	void noNapalmWhenDisabled() {
		PelbeNorConfig.get().creeper.napalmExplosionEnabled = false;
		explodeCreeper();
		// This spot lies on the edge of the 4-block radius, and with napalm off it must stay air.
		assertTrue(world.method_8320(new class_2338(4, 64, 4)).method_26215());
	}
}
