/*
 * Checks chaos targeting on a 17 by 17 stone floor, since size 8 spans -8 to 8. Before each test
 * the config is loaded afresh and chaos is enabled for this test's world. Each test then spawns
 * zombies and players, ticks, and reads back what method_5968 of a zombie returns.
 */
package com.pelbenor;

import static com.pelbenor.TestServer.player;
import static com.pelbenor.TestServer.spawn;
import static com.pelbenor.TestServer.tick;
import static com.pelbenor.TestServer.world;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.pelbenor.chaos.ChaosManager;
import com.pelbenor.config.PelbeNorConfig;

import net.minecraft.class_1642;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Chaos targeting in the stand-in world. */
class ChaosTest {
	private final class_3218 world = world("minecraft:overworld", 8);

	@BeforeEach
	void defaults() {
		PelbeNorConfig.load();
		ChaosManager.enable(world);
	}

	@Test
	void hostileMobTargetsTheNearestEntityAndItsOwnClassOnlyWhenAllowed() {
		// The second zombie stands 2 blocks away and the player 4, so with the loaded config the
		// nearer zombie must be chosen over the player.
		class_1642 zombie = spawn(world, new class_1642(world), 0.5, 64, 0.5);
		class_1642 other = spawn(world, new class_1642(world), 2.5, 64, 0.5);
		class_3222 player = player(world, "Steve", 4.5, 0.5);
		tick(world, 1);
		assertSame(other, zombie.method_5968());

		PelbeNorConfig.get().chaos.sameSpeciesFighting = false;
		// Clearing first makes the next tick choose again, this time without the other zombie, so
		// the player is taken.
		zombie.method_5980(null);
		tick(world, 1);
		assertSame(player, zombie.method_5968());
	}

	@Test
	void nothingChangesWithoutChaos() {
		// This world never goes through ChaosManager.enable, so after 5 ticks the zombie, 2 blocks
		// from a player, must still hold nothing.
		class_3218 nether = world("minecraft:the_nether", 8);
		class_1642 zombie = spawn(nether, new class_1642(nether), 0.5, 64, 0.5);
		player(nether, "Steve", 2.5, 0.5);
		tick(nether, 5);
		assertNull(zombie.method_5968());
	}

	@Test
	void retargetsTheNearestAfterTheInterval() {
		PelbeNorConfig.get().chaos.retargetIntervalTicks = 5;
		class_1642 zombie = spawn(world, new class_1642(world), 0.5, 64, 0.5);
		class_3222 far = player(world, "Steve", 6.5, 0.5);
		tick(world, 1);
		class_3222 near = player(world, "Alex", 1.5, 0.5);
		// With an interval of 5, Alex arrives 1 block away after tick 1 and is still ignored
		// through tick 5; tick 6 is the first retarget, dropping Steve at 6 blocks.
		tick(world, 4);
		assertSame(far, zombie.method_5968());
		tick(world, 1);
		assertSame(near, zombie.method_5968());
	}
}
