// Stand-in for Minecraft's Block (class_2248, with AbstractBlock's getHardness): a hardness, and whether it is a solid full cube or a liquid.
package net.minecraft;

public class class_2248 {
	final float hardness;
	final boolean solid;
	final boolean liquid;
	private final class_2680 defaultState = new class_2680(this);

	public class_2248(float hardness, boolean solid, boolean liquid) {
		this.hardness = hardness;
		this.solid = solid;
		this.liquid = liquid;
	}

	public class_2680 method_9564() {
		return defaultState;
	}

	public float method_36555() {
		return hardness;
	}
}
