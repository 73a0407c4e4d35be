// Stand-in for Minecraft's MobVisibilityCache (class_1413): canSee checks the line between the eyes for solid blocks.
package net.minecraft;

public class class_1413 {
	private final class_1308 field_6691;

	public class_1413(class_1308 owner) {
		this.field_6691 = owner;
	}

	/**
	 * Checks afresh on each call, without the per-tick cache that Minecraft's class keeps.
	 */
	public boolean method_6369(class_1297 target) {
		class_243 from = new class_243(field_6691.method_23317(), field_6691.method_23320(), field_6691.method_23321());
		class_243 line = new class_243(target.method_23317(), target.method_23320(), target.method_23321()).method_1020(from);
		int steps = (int) Math.ceil(Math.sqrt(line.method_1026(line)) * 4);
		for (int i = 1; i < steps; i++) {
			double t = (double) i / steps;
			class_2338 pos = class_2338.method_49637(from.field_1352 + line.field_1352 * t,
					from.field_1351 + line.field_1351 * t, from.field_1350 + line.field_1350 * t);
			if (field_6691.method_73183().method_8320(pos).method_51367()) return false;
		}
		return true;
	}
}
