// Stand-in for Minecraft's Blocks (class_2246).
package net.minecraft;

public class class_2246 {
	public static final class_2248 field_10124 = new class_2248(0, false, false);
	public static final class_2248 field_10036 = new class_2248(0, false, false);
	public static final class_2248 field_10343 = new class_2248(4, false, false);
	public static final class_2248 field_10445 = new class_2248(2, true, false);
}
