// Stand-in for Minecraft's EndermanEntity (class_1560).
package net.minecraft;

public class class_1560 extends class_1588 {
	public class_1560(class_1937 world) {
		super(world);
	}

	@Override
	protected void method_5958(class_3218 world) {
		super.method_5958(world);
	}
}
