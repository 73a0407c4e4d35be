/*
 * Checks hostile mobs on a 61 by 61 stone floor: dodging arrows and swings, swimming toward a
 * target, choosing villagers, seeing through walls, and spreading zombies over targets when one
 * target is crowded. Each test reloads the config and sets evasionChance to 1, so a dodge is never
 * left to chance. It then builds its scene with the TestServer helpers, ticks, and reads back
 * positions or targets. Zombies spawn at x 0.5, z 0.5, so a dodge shows as a shift of 1.5 on z
 * with x unchanged.
 */
package com.pelbenor;

import static com.pelbenor.TestServer.STONE;
import static com.pelbenor.TestServer.fill;
import static com.pelbenor.TestServer.player;
import static com.pelbenor.TestServer.spawn;
import static com.pelbenor.TestServer.tick;
import static com.pelbenor.TestServer.world;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pelbenor.config.PelbeNorConfig;

import net.minecraft.class_1309;
import net.minecraft.class_1642;
import net.minecraft.class_1646;
import net.minecraft.class_1665;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Evasion, swimming, villager targeting, target division and omniscience in the stand-in world. */
class HostileMobsTest {
	private final class_3218 world = world("minecraft:overworld", 30);

	@BeforeEach
	void defaults() {
		PelbeNorConfig.load();
		PelbeNorConfig.get().evasion.evasionChance = 1;
	}

	private void shoot(class_3222 player, double dx) {
		// The tests pass dx -1 for an arrow headed from the player at x 4.5 toward the zombie at x
		// 0.5, and dx 1 for an arrow headed away.
		class_1665 arrow = new class_1665(world, player);
		arrow.method_7485(dx, 0, 0, 1.0f, 0);
		world.method_8649(arrow);
	}

	@Test
	void zombieDodgesAnIncomingPlayerArrowSidewaysThenCoolsDown() {
		// With a cooldown of 100, a second shot one tick after the first dodge must find the
		// zombie unable to dodge, so it stays at z 0.5.
		PelbeNorConfig.get().evasion.evasionCooldownTicks = 100;
		class_1642 zombie = spawn(world, new class_1642(world), 0.5, 64, 0.5);
		class_3222 player = player(world, "Steve", 4.5, 0.5);
		shoot(player, -1);
		tick(world, 1);
		assertEquals(0.5, zombie.method_23317(), 1.0E-6);
		assertEquals(1.5, Math.abs(zombie.method_23321() - 0.5), 1.0E-6);

		// The zombie is put back on its spawn point and given zeros through method_18800, so only
		// a fresh dodge could move it.
		zombie.method_5814(0.5, 64, 0.5);
		zombie.method_18800(0, 0, 0);
		shoot(player, -1);
		tick(world, 1);
		assertEquals(0.5, zombie.method_23321());
	}

	@Test
	void arrowFlyingAwayIsNotDodged() {
		class_1642 zombie = spawn(world, new class_1642(world), 0.5, 64, 0.5);
		shoot(player(world, "Steve", 4.5, 0.5), 1);
		tick(world, 1);
		assertEquals(0.5, zombie.method_23321());
	}

	private class_1642 zombieSwungAtBy(float yaw) {
		class_1642 zombie = spawn(world, new class_1642(world), 0.5, 64, 0.5);
		class_3222 player = player(world, "Steve", 3.5, 0.5);
		// Yaw 90 must make the zombie 3 blocks away dodge and yaw -90 must not, since only one of
		// them has the player facing it.
		player.method_5808(3.5, 64, 0.5, yaw, 0);
		zombie.method_5980(player);
		player.field_6252 = true;
		tick(world, 1);
		return zombie;
	}

	@Test
	void zombieDodgesTheSwingOfAPlayerFacingIt() {
		assertEquals(1.5, Math.abs(zombieSwungAtBy(90).method_23321() - 0.5), 1.0E-6);
		assertEquals(0.5, zombieSwungAtBy(-90).method_23321());
	}

	@Test
	void hostileMobSwimsTowardItsTarget() {
		class_2248 water = new class_2248(100, false, true);
		// The block filling x -2 to 8, y 64 to 65 and z -2 to 2 covers the zombie, the villager
		// and the player.
		fill(world, -2, 64, -2, 8, 65, 2, water);
		class_3222 player = player(world, "Steve", 6.5, 0.5);
		class_1642 zombie = spawn(world, new class_1642(world), 0.5, 64, 0.5);
		class_1646 villager = spawn(world, new class_1646(world), 0.5, 64, -1.5);
		zombie.method_5980(player);
		villager.method_5980(player);
		tick(world, 1);
		// Within one tick the zombie must move toward the player at x 6.5 and rise above y 64,
		// while the villager with the same target keeps x 0.5.
		assertTrue(zombie.method_23317() > 0.5 && zombie.method_23318() > 64);
		assertEquals(0.5, villager.method_23317());

		// The same box is refilled and the zombie is reset, so it must no longer move toward x 6.5
		// within one tick.
		fill(world, -2, 64, -2, 8, 65, 2, class_2246.field_10124);
		zombie.method_5808(0.5, 64, 0.5, 0, 0);
		zombie.method_18800(0, 0, 0);
		tick(world, 1);
		assertEquals(0.5, zombie.method_23317());
	}

	private class_1642 zombieBesideVillagerBehindWall(boolean wall) {
		// The wall at x 3 spans z -2 to 2 and y 64 to 66, between the zombie at x 0.5 and the
		// villager at x 5.5.
		if (wall) fill(world, 3, 64, -2, 3, 66, 2, STONE);
		class_1642 zombie = spawn(world, new class_1642(world), 0.5, 64, 0.5);
		spawn(world, new class_1646(world), 5.5, 64, 0.5);
		tick(world, 1);
		return zombie;
	}

	@Test
	void hostileMobTargetsAVillagerOnlyWhenAttackVillagersIsOn() {
		// Each call spawns a new pair beside the earlier ones, so the second zombie here sees two
		// villagers and must still take neither when attackVillagers is off.
		assertTrue(zombieBesideVillagerBehindWall(false).method_5968() instanceof class_1646);
		PelbeNorConfig.get().targeting.attackVillagers = false;
		assertNull(zombieBesideVillagerBehindWall(false).method_5968());
	}

	@Test
	void omniscientMobSeesThroughWalls() {
		assertTrue(zombieBesideVillagerBehindWall(true).method_5968() instanceof class_1646);
		PelbeNorConfig.get().targeting.omniscience = false;
		assertNull(zombieBesideVillagerBehindWall(true).method_5968());
	}

	/** The target that a fourth zombie takes when it would target a player whom three zombies target. */
	private class_1309 fourthZombieTargets(class_1309 crowded) {
		// Every zombie within 8 blocks of the crowded target is discarded first, so earlier calls
		// leave no zombies behind.
		world.method_8390(class_1642.class, crowded.method_5829().method_1014(8), zombie -> true).forEach(class_1642::discard);
		class_1642 zombie = null;
		for (int i = 0; i < 4; i++) {
			// The zombies stand at x 2.5 to 5.5 and are each aimed at crowded in turn; only the
			// last one's target is returned.
			zombie = spawn(world, new class_1642(world), 2.5 + i, 64, 0.5);
			zombie.method_5980(crowded);
		}
		return zombie.method_5968();
	}

	@Test
	void fourthMobTakesAnotherPlayerOrVillagerWhenOneIsFree() {
		class_3222 steve = player(world, "Steve", 0.5, 0.5);
		// In order: Steve alone is kept; a creative player 10 blocks away is no alternative; a
		// villager 10 blocks off on z is taken; once Alex appears he is preferred over that
		// villager; and with divideBetweenTargets off the zombie stays on Steve.
		assertSame(steve, fourthZombieTargets(steve));

		class_3222 creative = player(world, "Creative", 10.5, 0.5);
		creative.creative = true;
		assertSame(steve, fourthZombieTargets(steve));

		class_1646 villager = spawn(world, new class_1646(world), 0.5, 64, 10.5);
		assertSame(villager, fourthZombieTargets(steve));

		class_3222 alex = player(world, "Alex", 10.5, 0.5);
		assertSame(alex, fourthZombieTargets(steve));

		PelbeNorConfig.get().targeting.divideBetweenTargets = false;
		assertSame(steve, fourthZombieTargets(steve));
	}
}
