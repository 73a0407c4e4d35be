// Stand-in for Minecraft's Random (class_5819).
package net.minecraft;

import java.util.Random;

public class class_5819 extends Random {
	public boolean method_43056() {
		return nextBoolean();
	}

	public float method_43057() {
		return nextFloat();
	}

	public double method_43058() {
		return nextDouble();
	}
}
