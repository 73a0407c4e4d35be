// Stand-in for Minecraft's ItemStack (class_1799); nothing reads what a stack holds.
package net.minecraft;

public class class_1799 {
}
