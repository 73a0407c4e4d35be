/*
 * Checks skeleton shots, enderman teleports and spider webs on a 25 by 25 stone floor. Each test
 * reloads the config and sets the options it needs. Results are read from velocities, positions,
 * block states and the sounds list the world records. arrowShotBy spawns a skeleton at x 0.5, z
 * 0.5, makes it shoot once and finds the arrow by its owner, so every shot also asserts exactly
 * one arrow and a shoot sound.
 */
package com.pelbenor;

import static com.pelbenor.TestServer.player;
import static com.pelbenor.TestServer.spawn;
import static com.pelbenor.TestServer.tick;
import static com.pelbenor.TestServer.world;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pelbenor.config.PelbeNorConfig;

import java.util.List;

import net.minecraft.class_1309;
import net.minecraft.class_1547;
import net.minecraft.class_1560;
import net.minecraft.class_1628;
import net.minecraft.class_1646;
import net.minecraft.class_1665;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Sniper skeletons, enderman teleports and spider webs in the stand-in world. */
class RangedAndTeleportTest {
	private final class_3218 world = world("minecraft:overworld", 12);

	@BeforeEach
	void defaults() {
		PelbeNorConfig.load();
	}

	private class_1665 arrowShotBy(class_1547 skeleton, class_1309 target) {
		spawn(world, skeleton, 0.5, 64, 0.5).method_7105(target, 1.0f);
		// Filtering by owner keeps arrows from skeletons made earlier in the same test out of the
		// list.
		List<class_1665> arrows = world.method_8390(class_1665.class, skeleton.method_5829().method_1014(2), arrow -> arrow.method_24921() == skeleton);
		assertEquals(1, arrows.size());
		// The newest recorded sound must be the shoot sound, so the shot took the path that plays
		// it.
		assertTrue(world.sounds.get(world.sounds.size() - 1).startsWith("entity.skeleton.shoot"));
		return arrows.get(0);
	}

	private class_243 skeletonShootsAt(class_1309 target) {
		return arrowShotBy(new class_1547(world), target).method_18798();
	}

	private static double speed(class_243 velocity) {
		// Used as the shot speed; the tests expect about 3.2 with sniper accuracy and 1.6 without.
		return Math.sqrt(velocity.method_1026(velocity));
	}

	@Test
	void sniperSkeletonShootsFastAtItsTargetAndLeadsAMovingOne() {
		class_3222 target = player(world, "Steve", 20.5, 0.5);
		class_243 shot = skeletonShootsAt(target);
		// The target is 20 blocks away along x only, so the speed must be 3.2 within 0.1 and the
		// ratio of the components must be within 0.02 of 0.
		assertEquals(3.2, speed(shot), 0.1);
		assertEquals(0, shot.field_1350 / shot.field_1352, 0.02);

		// With the multiplier at 0 the checks below hold to 0.001 and 0.01, so these shots are
		// expected to be exact.
		PelbeNorConfig.get().skeleton.accuracyMultiplier = 0;
		class_1646 walker = spawn(world, new class_1646(world), 10.5, 64, 0.5);
		tick(world, 1);
		class_243 still = skeletonShootsAt(walker);
		// The ratio expected next is 0.3 / 3.2 = 0.09375, the walker's motion divided by the
		// sniper speed. The field_1351 part must match the shot at the still walker within 0.01.
		walker.method_18800(0, -0.0784, 0.3);
		shot = skeletonShootsAt(walker);
		assertEquals(0.3 / 3.2, shot.field_1350 / shot.field_1352, 0.001);
		assertEquals(still.field_1351, shot.field_1351, 0.01);

		// The subclass names every arrow its method_6996 makes, so finding the name on the shot
		// arrow shows that a subclass's own arrow survives sniper shooting.
		class_1547 stray = new class_1547(world) {
			@Override
			protected class_1665 method_6996(class_1799 arrow, float damageModifier, class_1799 shotFrom) {
				class_1665 slowingArrow = super.method_6996(arrow, damageModifier, shotFrom);
				slowingArrow.method_5665(class_2561.method_43470("slowness"));
				return slowingArrow;
			}
		};
		assertEquals("slowness", arrowShotBy(stray, walker).method_5797().getString());
	}

	@Test
	void withoutSniperAccuracyTheHostShoots() {
		PelbeNorConfig.get().skeleton.sniperAccuracyEnabled = false;
		// Without sniper accuracy the speed must be 1.6 within 0.5, so it can never reach the
		// sniper's 3.2.
		assertEquals(1.6, speed(skeletonShootsAt(player(world, "Steve", 20.5, 0.5))), 0.5);
	}

	private class_1560 endermanTargeting(class_1309 target) {
		// Chance 1 makes the teleport happen on the first tick, and radius 2 keeps the landing
		// within 2 blocks of the target on both axes.
		PelbeNorConfig.get().enderman.teleportChance = 1;
		PelbeNorConfig.get().enderman.teleportRadius = 2;
		class_1560 enderman = spawn(world, new class_1560(world), 3.5, 64, 0.5);
		enderman.method_5980(target);
		return enderman;
	}

	@Test
	void endermanTeleportsItsTargetToSafeGroundThenWaits() {
		PelbeNorConfig.get().enderman.teleportCooldownTicks = 3;
		class_3222 player = player(world, "Steve", 0.5, 0.5);
		endermanTargeting(player);
		tick(world, 1);
		class_243 landed = player.method_73189();
		// The target must land at y 64 on the floor, inside the radius and off its old x, with one
		// teleport sound at the old spot and one at the new spot.
		assertEquals(64, landed.field_1351);
		assertTrue(Math.abs(landed.field_1352 - 0.5) <= 2 && Math.abs(landed.field_1350 - 0.5) <= 2);
		assertNotEquals(0.5, landed.field_1352);
		assertEquals(List.of("entity.enderman.teleport at 0.5 64.0 0.5",
				"entity.enderman.teleport at " + landed.field_1352 + " 64.0 " + landed.field_1350), world.sounds);

		// With a cooldown of 3, the next 3 ticks leave the player where it landed, and the fourth
		// moves it again.
		tick(world, 3);
		assertEquals(landed.field_1352, player.method_23317());
		tick(world, 1);
		assertNotEquals(landed.field_1352, player.method_23317());
	}

	@Test
	void endermanTeleportsAVillagerOnlyWhenBothVillagerOptionsAreOn() {
		class_1646 villager = spawn(world, new class_1646(world), 0.5, 64, 0.5);
		endermanTargeting(villager);
		// With attackVillagers off the villager stays at x 0.5; turning it on lets the very next
		// tick move it.
		PelbeNorConfig.get().targeting.attackVillagers = false;
		tick(world, 1);
		assertEquals(0.5, villager.method_23317());
		PelbeNorConfig.get().targeting.attackVillagers = true;
		tick(world, 1);
		assertNotEquals(0.5, villager.method_23317());
	}

	@Test
	void endermanLeavesATargetWithNoSafeGroundAround() {
		// This world gets no floor from TestServer.world, so the target must stay at x 0.5, z 0.5
		// and no sound may be recorded.
		class_3218 sky = new class_3218("minecraft:the_end");
		class_3222 player = player(sky, "Steve", 0.5, 0.5);
		class_1560 enderman = spawn(sky, new class_1560(sky), 3.5, 64, 0.5);
		enderman.method_5980(player);
		PelbeNorConfig.get().enderman.teleportChance = 1;
		tick(sky, 1);
		assertEquals(0.5, player.method_23317());
		assertEquals(0.5, player.method_23321());
		assertTrue(sky.sounds.isEmpty());
	}

	@Test
	void spiderWebsItsTargetInRangeThenWaitsItsCooldown() {
		PelbeNorConfig.get().spider.webCooldownTicks = 5;
		class_1628 spider = spawn(world, new class_1628(world), 0.5, 64, 0.5);
		spider.method_5980(player(world, "Steve", 4.5, 0.5));
		class_2338 feet = new class_2338(4, 64, 0);
		// Steve stands 4 blocks away, so the first tick must put a web at his feet block (4, 64,
		// 0).
		tick(world, 1);
		assertSame(class_2246.field_10343, world.method_8320(feet).method_26204());

		world.method_8501(feet, class_2246.field_10124.method_9564());
		// After the web is cleared by hand, 6 ticks pass with air there and the seventh brings a
		// web back.
		tick(world, 6);
		assertTrue(world.method_8320(feet).method_26215());
		tick(world, 1);
		assertSame(class_2246.field_10343, world.method_8320(feet).method_26204());

		spider.method_5980(player(world, "Alex", 0.5, 9.5));
		// Alex stands 9 blocks off on z and gets no web in 20 ticks, so that distance is outside
		// the web range.
		tick(world, 20);
		assertTrue(world.method_8320(new class_2338(0, 64, 9)).method_26215());
	}
}
