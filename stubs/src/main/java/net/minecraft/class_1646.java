// Stand-in for Minecraft's VillagerEntity (class_1646).
package net.minecraft;

public class class_1646 extends class_3988 {
	public class_1646(class_1937 world) {
		super(world);
	}
}
