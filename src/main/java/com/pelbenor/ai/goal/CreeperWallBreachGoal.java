package com.pelbenor.ai.goal;

import com.pelbenor.config.PelbeNorConfig;

import java.util.EnumSet;

import net.minecraft.class_1309;
import net.minecraft.class_1352;
import net.minecraft.class_1548;

/**
 * Creeper goal that counts how long the creeper has been stuck on its path toward its target
 * and, once close enough, triggers an explosion to break through walls/obstacles.
 */
public class CreeperWallBreachGoal extends class_1352 {
	private final class_1548 creeper;
	/**
	 * Consecutive checks with the navigation stuck; reset by any check that has no target or is
	 * not stuck.
	 */
	private int stuckTicks;

	public CreeperWallBreachGoal(class_1548 creeper) {
		this.creeper = creeper;
		this.method_6265(EnumSet.of(class_1352.class_4134.field_18405));
	}

	@Override
	public boolean method_6264() {
		if (!PelbeNorConfig.get().creeper.wallBreachEnabled) return false;

		class_1309 target = creeper.method_5968();
		if (target == null) {
			stuckTicks = 0;
			return false;
		}

		// Count ticks while the creeper's navigation is stuck
		if (creeper.method_5942().method_31267()) {
			stuckTicks++;

			// After 30 such checks, compare squared distances to skip a square root: a range of 4
			// gives a limit of 16.
			if (stuckTicks >= 30) {
				double breachRange = PelbeNorConfig.get().creeper.wallBreachRange;
				return creeper.method_5858(target) < breachRange * breachRange;
			}
		} else {
			stuckTicks = 0;
		}

		return false;
	}

	@Override
	public void method_6269() {
		creeper.method_7004();
		stuckTicks = 0;
	}

	@Override
	public boolean method_6266() {
		// Runs only its start step; the counter is cleared there, so another breach needs 30 fresh
		// stuck checks.
		return false;
	}
}
