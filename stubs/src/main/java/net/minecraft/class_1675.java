// Stand-in for Minecraft's ProjectileUtil (class_1675).
package net.minecraft;

public class class_1675 {
	public static class_1665 method_18813(class_1309 shooter, class_1799 projectileStack, float damageModifier, class_1799 weapon) {
		return new class_1665(shooter.method_73183(), shooter);
	}
}
