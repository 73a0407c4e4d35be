// Stand-in for Minecraft's PersistentProjectileEntity (class_1665, with ProjectileEntity's setVelocity): an arrow with an owner that flies with gravity until it lands.
package net.minecraft;

public class class_1665 extends class_1297 {
	private final class_1297 owner;

	public class_1665(class_1937 world, class_1297 owner) {
		super(world);
		this.owner = owner;
		method_5814(owner.method_23317(), owner.method_23320() - 0.1, owner.method_23321());
	}

	public class_1297 method_24921() {
		return owner;
	}

	public void method_7485(double x, double y, double z, float speed, float divergence) {
		class_243 direction = new class_243(x, y, z).method_1029();
		double spread = 0.0075 * divergence;
		method_18800(
				(direction.field_1352 + method_59922().nextGaussian() * spread) * speed,
				(direction.field_1351 + method_59922().nextGaussian() * spread) * speed,
				(direction.field_1350 + method_59922().nextGaussian() * spread) * speed);
	}

	@Override
	public void method_5773() {
		// A grounded arrow stops here for good, whereas Minecraft's keeps ticking and despawns
		// after a while.
		if (method_24828()) return;
		move();
		class_243 v = method_18798();
		method_18800(v.field_1352 * 0.99, v.field_1351 * 0.99 - 0.05, v.field_1350 * 0.99);
	}
}
