// Stand-in for Minecraft's CreeperEntity (class_1548): charged state in its DataTracker, a 30-tick fuse once ignited, and an explosion that removes the breakable blocks around it (radius 3, or 6 when charged) and itself.
package net.minecraft;

public class class_1548 extends class_1588 {
	private static final class_2940<Boolean> DATA_IS_POWERED = new class_2940<>();
	private boolean ignited;
	private int fuseTicks;

	public class_1548(class_1937 world) {
		super(world);
		method_5841().method_12778(DATA_IS_POWERED, false);
	}

	@Override
	protected void method_5959() {
		super.method_5959();
	}

	public boolean method_61492() {
		return method_5841().get(DATA_IS_POWERED);
	}

	public void method_7004() {
		ignited = true;
	}

	@Override
	public void method_5773() {
		super.method_5773();
		if (ignited && ++fuseTicks >= 30) {
			method_7006();
		}
	}

	public void method_7006() {
		int radius = method_61492() ? 6 : 3;
		class_2338 center = method_24515();
		for (int dx = -radius; dx <= radius; dx++) {
			for (int dy = -radius; dy <= radius; dy++) {
				for (int dz = -radius; dz <= radius; dz++) {
					class_2338 pos = center.method_10069(dx, dy, dz);
					float hardness = method_73183().method_8320(pos).method_26204().method_36555();
					if (dx * dx + dy * dy + dz * dz <= radius * radius && hardness >= 0 && hardness < 50) {
						method_73183().method_22352(pos, false);
					}
				}
			}
		}
		discard();
	}
}
