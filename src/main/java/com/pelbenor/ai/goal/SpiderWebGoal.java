/*
 * Lets a spider place a block at its target's feet. method_6264 gates this on the config switch, a
 * countdown and the distance to the target. method_6269 then places the block and restarts the
 * countdown from config.
 */
package com.pelbenor.ai.goal;

import com.pelbenor.config.PelbeNorConfig;

import java.util.EnumSet;

import net.minecraft.class_1309;
import net.minecraft.class_1352;
import net.minecraft.class_1628;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;

/**
 * Gives spiders the ability to place cobwebs at their target's position.
 */
public class SpiderWebGoal extends class_1352 {
	private final class_1628 spider;
	/**
	 * Only method_6264 counts this down, one per call, and method_6269 resets it.
	 */
	private int cooldown;

	public SpiderWebGoal(class_1628 spider) {
		this.spider = spider;
		this.method_6265(EnumSet.of(class_1352.class_4134.field_18406));
	}

	@Override
	public boolean method_6264() {
		PelbeNorConfig.SpiderConfig config = PelbeNorConfig.get().spider;
		if (!config.webEnabled) return false;

		// With a cooldown of 3, the next three checks only decrement and fail.
		if (cooldown > 0) {
			cooldown--;
			return false;
		}

		class_1309 target = spider.method_5968();
		if (target == null) return false;

		// distance (not squared) is compared against the linear range directly
		return spider.method_5739(target) <= config.webRange;
	}

	@Override
	public void method_6269() {
		class_1309 target = spider.method_5968();
		if (target == null) return;

		class_1937 level = spider.method_73183();
		class_2338 pos = target.method_24515();

		// Existing blocks are kept, but the cooldown below restarts even when nothing is placed.
		if (level.method_8320(pos).method_26215()) {
			level.method_8501(pos, class_2246.field_10343.method_9564());
		}

		cooldown = PelbeNorConfig.get().spider.webCooldownTicks;
	}

	@Override
	public boolean method_6266() {
		// Always false, so each start is a single placement.
		return false;
	}
}
