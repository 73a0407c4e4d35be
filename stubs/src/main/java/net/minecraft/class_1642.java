// Stand-in for Minecraft's ZombieEntity (class_1642).
package net.minecraft;

public class class_1642 extends class_1588 {
	public class_1642(class_1937 world) {
		super(world);
	}

	@Override
	protected void method_5959() {
		super.method_5959();
	}

	@Override
	public void method_5773() {
		super.method_5773();
	}
}
