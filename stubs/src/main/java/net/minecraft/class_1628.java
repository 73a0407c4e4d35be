// Stand-in for Minecraft's SpiderEntity (class_1628).
package net.minecraft;

public class class_1628 extends class_1588 {
	public class_1628(class_1937 world) {
		super(world);
	}

	@Override
	protected void method_5959() {
		super.method_5959();
	}
}
