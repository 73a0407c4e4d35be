/*
 * Checks zombie digging, pillaring and infection on a 25 by 25 stone floor at y 63. Each test
 * reloads the config, builds a wall or a height gap between a zombie and the player it is aimed
 * at, and ticks. It then counts wall blocks, reads heights, or inspects the sounds and particles
 * the world records. zombieBehindWall and wallBlocks share one wall at x 3, y 64 to 65 and z -1 to
 * 1, so the count runs from 6 down to 0.
 */
package com.pelbenor;

import static com.pelbenor.TestServer.STONE;
import static com.pelbenor.TestServer.fill;
import static com.pelbenor.TestServer.player;
import static com.pelbenor.TestServer.spawn;
import static com.pelbenor.TestServer.tick;
import static com.pelbenor.TestServer.world;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pelbenor.config.PelbeNorConfig;

import java.util.List;

import net.minecraft.class_1282;
import net.minecraft.class_1294;
import net.minecraft.class_1547;
import net.minecraft.class_1642;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Zombie digging, pillaring and infection in the stand-in world. */
class ZombieTest {
	private final class_3218 world = world("minecraft:overworld", 12);

	@BeforeEach
	void defaults() {
		PelbeNorConfig.load();
	}

	private class_1642 zombieBehindWall(class_2248 lower, class_2248 upper) {
		// The two rows are filled separately so a test can give each row its own block; the zombie
		// is at x 0.5 and its target at x 6.5.
		fill(world, 3, 64, -1, 3, 64, 1, lower);
		fill(world, 3, 65, -1, 3, 65, 1, upper);
		class_1642 zombie = spawn(world, new class_1642(world), 0.5, 64, 0.5);
		zombie.method_5980(player(world, "Steve", 6.5, 0.5));
		// Pointing the navigation at the target makes the zombie press against the wall.
		zombie.method_5942().method_6335(zombie.method_5968(), 1.0);
		return zombie;
	}

	private int wallBlocks() {
		int count = 0;
		for (int y = 64; y <= 65; y++) {
			for (int z = -1; z <= 1; z++) {
				// A position counts as wall unless method_26215 holds for its block.
				count += world.method_8320(new class_2338(3, y, z)).method_26215() ? 0 : 1;
			}
		}
		return count;
	}

	@Test
	void zombieDigsThroughTheWallOneBlockPerCooldownAndReachesItsTarget() {
		class_1642 zombie = zombieBehindWall(STONE, STONE);
		class_2338 besideThePath = new class_2338(2, 64, -1);
		// This stone stands beside the zombie's path and must survive, so only blocks on the path
		// may be broken.
		world.method_8501(besideThePath, STONE.method_9564());
		// Starting at -100 lets the first break pass the cooldown check on whatever tick it
		// happens.
		int lastBreak = -100;
		// The loop runs at most 200 ticks and ends once method_5739 to the target is 1.5 or less,
		// the reach that the final assertion demands.
		for (int t = 0; t < 200 && zombie.method_5739(zombie.method_5968()) > 1.5; t++) {
			int before = wallBlocks();
			world.tick();
			if (wallBlocks() < before) {
				// A tick may remove only one wall block, and breaks must be at least
				// digCooldownTicks apart; with a cooldown of 20, for example, a break at t 5 rules
				// out another before t 25.
				assertEquals(before - 1, wallBlocks());
				assertTrue(t - lastBreak >= PelbeNorConfig.get().zombie.digCooldownTicks);
				lastBreak = t;
			}
		}
		assertTrue(world.method_8320(new class_2338(3, 64, 0)).method_26215());
		assertFalse(world.method_8320(besideThePath).method_26215());
		assertTrue(zombie.method_5739(zombie.method_5968()) <= 1.5);
	}

	@Test
	void zombieNeverDigsUnbreakableBlocksNorWhenDiggingIsOff() {
		PelbeNorConfig.get().zombie.diggingEnabled = false;
		zombieBehindWall(STONE, STONE);
		tick(world, 100);
		// With digging off, 100 ticks leave all 6 blocks standing.
		assertEquals(6, wallBlocks());

		PelbeNorConfig.get().zombie.diggingEnabled = true;
		// The replacement rows are built with -1 and 50 as first argument; with digging back on,
		// both must still hold all 6 blocks after 100 ticks.
		fill(world, 3, 64, -1, 3, 64, 1, new class_2248(-1, true, false));
		fill(world, 3, 65, -1, 3, 65, 1, new class_2248(50, true, false));
		tick(world, 100);
		assertEquals(6, wallBlocks());
	}

	@Test
	void zombiePillarsTowardATargetAboveIt() {
		PelbeNorConfig.get().zombie.pillarCooldownTicks = 2;
		// The target is lifted to y 69 above the stone at (3, 68, 0). With a cooldown of 2, the
		// zombie is at 65 after 2 ticks, standing on the block placed at (0, 64, 0); it reaches 66
		// after 3 more ticks and 68 after 30 more.
		fill(world, 3, 68, 0, 3, 68, 0, STONE);
		class_1642 zombie = spawn(world, new class_1642(world), 0.5, 64, 0.5);
		zombie.method_5980(player(world, "Steve", 3.5, 0.5));
		zombie.method_5968().method_5814(3.5, 69, 0.5);
		tick(world, 2);
		assertEquals(65, zombie.method_23318());
		assertEquals(class_2246.field_10445, world.method_8320(new class_2338(0, 64, 0)).method_26204());
		tick(world, 3);
		assertEquals(66, zombie.method_23318());
		tick(world, 30);
		assertEquals(68, zombie.method_23318());
	}

	@Test
	void zombiePillarStopsAtMaxHeight() {
		PelbeNorConfig.get().zombie.pillarMaxHeight = 2;
		class_1642 zombie = spawn(world, new class_1642(world), 0.5, 64, 0.5);
		zombie.method_5980(player(world, "Steve", 3.5, 0.5));
		zombie.method_5968().method_5814(3.5, 74, 0.5);
		// With the limit at 2 and the target 10 blocks up, 60 ticks raise the zombie only from 64
		// to 66.
		tick(world, 60);
		assertEquals(66, zombie.method_23318());

		// Bringing the target level with the zombie for one tick and raising it again allows 2
		// more blocks, to 68, so the limit applies per climb and not in total.
		zombie.method_5968().method_5814(3.5, 66, 0.5);
		tick(world, 1);
		zombie.method_5968().method_5814(3.5, 74, 0.5);
		tick(world, 60);
		assertEquals(68, zombie.method_23318());
	}

	private List<class_1642> zombiesBesides(class_1642 attacker) {
		// Every zombie within 10 blocks of the attacker's box except the attacker itself.
		return world.method_8390(class_1642.class, attacker.method_5829().method_1014(10), zombie -> zombie != attacker);
	}

	@Test
	void playerKilledByZombieRisesAsANamedZombie() {
		// Chance 1 makes infection certain; method_6078 is called directly with a damage source
		// naming the attacker, without any ticking.
		PelbeNorConfig.get().zombie.infectionChance = 1;
		class_1642 attacker = spawn(world, new class_1642(world), 3.5, 64, 0.5);
		class_3222 player = player(world, "Steve", 0.5, 0.5);
		player.method_6078(new class_1282(attacker));

		// The risen zombie carries the player's name and shows it. It starts at y 63, one below
		// where the player stood, with three effects, two sounds at the player's spot and one
		// burst of 20 soul particles.
		class_1642 risen = zombiesBesides(attacker).get(0);
		assertEquals("Steve", risen.method_5797().getString());
		assertTrue(risen.isCustomNameVisible());
		assertEquals(63, risen.method_23318());
		assertTrue(risen.method_6059(class_1294.field_5909) && risen.method_6059(class_1294.field_5907) && risen.method_6059(class_1294.field_5906));
		assertEquals(List.of("entity.zombie_villager.converted at 0.5 64.0 0.5", "entity.zombie.ambient at 0.5 64.0 0.5"), world.sounds);
		assertEquals(List.of("soul x20"), world.particles);

		tick(world, 20);
		// It must climb above 63.5 within 20 ticks, giving off 5 soul fire bursts along the way.
		assertTrue(risen.method_23318() > 63.5);
		assertEquals(5, world.particles.stream().filter("soul_fire_flame x5"::equals).count());
		tick(world, 40);
		// After 60 ticks the field_5909 effect has ended, large smoke has appeared and the third
		// recorded sound is the door-breaking one.
		assertFalse(risen.method_6059(class_1294.field_5909));
		assertTrue(world.particles.contains("large_smoke x15"));
		assertTrue(world.sounds.get(2).startsWith("entity.zombie.break_wooden_door"));
	}

	@Test
	void deathByAnotherAttackerLeavesNoZombie() {
		PelbeNorConfig.get().zombie.infectionChance = 1;
		class_1547 skeleton = spawn(world, new class_1547(world), 3.5, 64, 0.5);
		player(world, "Steve", 0.5, 0.5).method_6078(new class_1282(skeleton));
		// A death credited to a skeleton must leave no zombie within 10 blocks, even at chance 1.
		assertTrue(world.method_8390(class_1642.class, skeleton.method_5829().method_1014(10), zombie -> true).isEmpty());
	}
}
