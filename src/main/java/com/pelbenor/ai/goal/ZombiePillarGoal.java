package com.pelbenor.ai.goal;

import com.pelbenor.config.PelbeNorConfig;

import java.util.EnumSet;

import net.minecraft.class_1309;
import net.minecraft.class_1352;
import net.minecraft.class_1642;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;

/**
 * Zombie pillaring AI - naive behavior where zombies try to place blocks
 * under themselves to reach players on higher ground.
 */
public class ZombiePillarGoal extends class_1352 {
	private final class_1642 zombie;
	private int cooldown;
	/**
	 * Blocks in the current pillar, capped by pillarMaxHeight; reset only in the start check once
	 * the target is at most 2 above.
	 */
	private int blocksPlaced;

	public ZombiePillarGoal(class_1642 zombie) {
		this.zombie = zombie;
		this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18407));
	}

	@Override
	public boolean method_6264() {
		PelbeNorConfig.ZombieConfig config = PelbeNorConfig.get().zombie;
		if (!config.pillaringEnabled) return false;

		class_1309 target = zombie.method_5968();
		if (target == null) return false;

		double yDiff = target.method_23318() - zombie.method_23318();
		// A target no longer above ends the pillar: the next one may reach the full height again
		if (yDiff <= 2.0) blocksPlaced = 0;
		// Naive: try to pillar whenever below target, regardless of navigation state
		return yDiff > 2.0 && blocksPlaced < config.pillarMaxHeight;
	}

	@Override
	public void method_6269() {
		cooldown = 0;
	}

	@Override
	public boolean method_6266() {
		PelbeNorConfig.ZombieConfig config = PelbeNorConfig.get().zombie;
		class_1309 target = zombie.method_5968();
		if (target == null) return false;
		double yDiff = target.method_23318() - zombie.method_23318();
		// This 1.0 threshold is below the 2.0 start threshold, so a pillar begun at a gap of 2.5
		// keeps rising until the gap is within 1.
		return yDiff > 1.0 && blocksPlaced < config.pillarMaxHeight;
	}

	@Override
	public void method_6268() {
		// Cooldown is 0 on start, so the first block goes down on the first tick.
		if (cooldown > 0) {
			cooldown--;
			return;
		}

		class_1937 level = zombie.method_73183();

		// Place a block at the zombie's feet, then move up
		class_2338 feetPos = zombie.method_24515();
		// If the feet block fails both checks, nothing is placed and no cooldown is set, so it
		// retries next tick.
		if (level.method_8320(feetPos).method_26215() || level.method_8320(feetPos).method_51176()) {
			level.method_8501(feetPos, class_2246.field_10445.method_9564());

			// Move up to stand on the placed block
			zombie.method_5814(zombie.method_23317(), zombie.method_23318() + 1, zombie.method_23321());
			blocksPlaced++;
			cooldown = PelbeNorConfig.get().zombie.pillarCooldownTicks;
		}
	}

	@Override
	public void method_6270() {
		cooldown = 0;
	}
}
