/*
 * Goal for class_1642 that digs toward its target: it may start when digging is enabled, no
 * cooldown remains, a target exists and the navigation's method_31267 returns true. Each dig tick
 * picks at most one breakable block from a small box around the zombie on the target's side, then
 * sets the cooldown from config. The shared cooldown counts down in both method_6264 and
 * method_6268, and the goal ends after 100 active ticks or 30 ticks without a break.
 */
package com.pelbenor.ai.goal;

import com.pelbenor.config.PelbeNorConfig;

import java.util.EnumSet;

import net.minecraft.class_1309;
import net.minecraft.class_1352;
import net.minecraft.class_1642;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2680;

/**
 * Zombie digging AI - allows zombies to break through blocks in the direction of their target.
 */
public class ZombieDigGoal extends class_1352 {
	private final class_1642 zombie;
	/**
	 * Counted down by whichever of method_6264 or method_6268 runs, so waiting continues whether
	 * or not the goal is active.
	 */
	private int cooldown;
	private int ticksActive;
	private int ticksSinceLastBreak;

	public ZombieDigGoal(class_1642 zombie) {
		this.zombie = zombie;
		this.method_6265(EnumSet.of(class_1352.class_4134.field_18405));
	}

	@Override
	public boolean method_6264() {
		if (!PelbeNorConfig.get().zombie.diggingEnabled) return false;

		if (cooldown > 0) {
			cooldown--;
			return false;
		}

		class_1309 target = zombie.method_5968();
		if (target == null) return false;

		return zombie.method_5942().method_31267();
	}

	@Override
	public void method_6269() {
		ticksActive = 0;
		ticksSinceLastBreak = 0;
	}

	@Override
	public boolean method_6266() {
		class_1309 target = zombie.method_5968();
		if (target == null) return false;

		if (ticksSinceLastBreak > 30) return false;
		if (ticksActive > 100) return false;

		return zombie.method_5942().method_31267();
	}

	@Override
	public void method_6268() {
		ticksActive++;
		ticksSinceLastBreak++;

		if (cooldown > 0) {
			cooldown--;
			return;
		}

		class_1309 target = zombie.method_5968();
		if (target == null) return;

		class_1937 level = zombie.method_73183();

		class_2338 zombiePos = zombie.method_24515();

		class_243 direction = target.method_73189().method_1020(zombie.method_73189()).method_1029();

		boolean brokeBlock = false;
		// Scans 18 cells (x and z from -1 to 1, y 0 and 1) and stops at the first break, so at
		// most one block goes per tick.
		for (int x = -1; x <= 1 && !brokeBlock; x++) {
			for (int y = 0; y <= 1 && !brokeBlock; y++) {
				for (int z = -1; z <= 1 && !brokeBlock; z++) {
					class_2338 checkPos = zombiePos.method_10069(x, y, z);

					// Skip blocks that are not roughly in the direction of the target
					class_243 toBlock = class_243.method_24953(checkPos).method_1020(zombie.method_73189()).method_1029();
					double dot = direction.method_1026(toBlock);

					if (dot < 0.3) continue;

					class_2680 state = level.method_8320(checkPos);
					if (!state.method_26215() && canBreak(state)) {
						level.method_22352(checkPos, true);
						brokeBlock = true;
						ticksSinceLastBreak = 0;
					}
				}
			}
		}

		cooldown = PelbeNorConfig.get().zombie.digCooldownTicks;

		if (brokeBlock) {
			zombie.method_5942().method_6335(target, 1.0);
		}
	}

	@Override
	public void method_6270() {
		cooldown = 10;
	}

	private boolean canBreak(class_2680 state) {
		// Negative hardness fails the check, as does a hardness of 50 or more.
		float hardness = state.method_26204().method_36555();
		return hardness >= 0 && hardness < 50;
	}
}
