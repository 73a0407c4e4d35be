// Stand-in for Minecraft's ParticleTypes (class_2398): each particle type is its id.
package net.minecraft;

public class class_2398 {
	public static final String field_11237 = "large_smoke";
	public static final String field_22246 = "soul_fire_flame";
	public static final String field_23114 = "soul";
}
