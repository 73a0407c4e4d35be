// Stand-in for Minecraft's AbstractSkeletonEntity (class_1547): shootAt, the bow attack, fires one arrow from its overridable arrow factory at the target.
package net.minecraft;

public class class_1547 extends class_1588 {
	public class_1547(class_1937 world) {
		super(world);
	}

	public void method_7105(class_1309 target, float pullProgress) {
		class_1665 arrow = method_6996(method_18808(method_6047()), pullProgress, method_6047());
		double dx = target.method_23317() - method_23317();
		double dy = target.method_23323(1.0 / 3.0) - arrow.method_23318();
		double dz = target.method_23321() - method_23321();
		double horizontal = Math.sqrt(dx * dx + dz * dz);
		arrow.method_7485(dx, dy + horizontal * 0.2, dz, 1.6F, 14 - method_73183().method_8407().method_5461() * 4);
		method_5783(class_3417.field_14633, 1.0F, 1.0F / (method_59922().method_43057() * 0.4F + 0.8F));
		method_73183().method_8649(arrow);
	}

	protected class_1665 method_6996(class_1799 arrow, float damageModifier, class_1799 shotFrom) {
		return new class_1665(method_73183(), this);
	}
}
