// Stand-in for Minecraft's StatusEffects (class_1294): each status effect is its id.
package net.minecraft;

public class class_1294 {
	public static final String field_5906 = "slow_falling";
	public static final String field_5907 = "resistance";
	public static final String field_5909 = "slowness";
}
