// Stand-in for Minecraft's EntityNavigation (class_1408): walks the mob straight toward the entity, and is stuck while a solid block stands at its feet or head in the way.
package net.minecraft;

public class class_1408 {
	private final class_1308 mob;
	private class_1297 target;
	private double speed;
	private boolean stuck;

	class_1408(class_1308 mob) {
		this.mob = mob;
	}

	public boolean method_6335(class_1297 entity, double speed) {
		this.target = entity;
		this.speed = speed;
		this.stuck = false;
		return true;
	}

	public boolean method_31267() {
		return stuck;
	}

	void tick() {
		if (target == null) return;
		double dx = target.method_23317() - mob.method_23317();
		double dz = target.method_23321() - mob.method_23321();
		double distance = Math.sqrt(dx * dx + dz * dz);
		if (distance < 1.0) {
			target = null;
			stuck = false;
			return;
		}
		double step = Math.min(distance, 0.25 * speed);
		double x = mob.method_23317() + dx / distance * step;
		double z = mob.method_23321() + dz / distance * step;
		class_2338 feet = class_2338.method_49637(x, mob.method_23318(), z);
		class_1937 world = mob.method_73183();
		stuck = world.method_8320(feet).method_51367() || world.method_8320(feet.method_10084()).method_51367();
		if (!stuck) mob.method_5814(x, mob.method_23318(), z);
	}
}
