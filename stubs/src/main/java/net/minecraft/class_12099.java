// Stand-in for Minecraft's DefaultPermissions (class_12099): a permission is its level.
package net.minecraft;

public class class_12099 {
	public static final int field_63210 = 2;
}
