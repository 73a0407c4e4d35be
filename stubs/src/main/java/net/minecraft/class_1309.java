// Stand-in for Minecraft's LivingEntity (class_1309): status effects that run out, and tickMovement that moves it with gravity (none in water) and drag.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1309 extends class_1297 {
	public boolean field_6252;
	private final Map<String, class_1293> effects = new HashMap<>();

	public class_1309(class_1937 world) {
		super(world);
	}

	@Override
	public void method_5773() {
		effects.values().removeIf(effect -> --effect.duration <= 0);
		method_6007();
	}

	public void method_6007() {
		move();
		class_243 v = method_18798();
		double vy = method_24828() ? 0 : method_5799() ? v.field_1351 * 0.8 : (v.field_1351 - 0.08) * 0.98;
		method_18800(v.field_1352 * 0.91, vy, v.field_1350 * 0.91);
	}

	public void method_6043() {
		method_18800(method_18798().field_1352, 0.42, method_18798().field_1350);
	}

	public boolean method_6092(class_1293 effect) {
		effects.put(effect.effect, effect);
		return true;
	}

	public boolean method_6059(String effect) {
		return effects.containsKey(effect);
	}

	public class_1799 method_6047() {
		return new class_1799();
	}

	public class_1799 method_18808(class_1799 weapon) {
		return new class_1799();
	}

	/**
	 * Removes the entity at once, unlike Minecraft, where a dead entity is removed only after its
	 * death animation.
	 */
	public void method_6078(class_1282 damageSource) {
		discard();
	}
}
