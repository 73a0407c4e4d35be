// Stand-in for Minecraft's RegistryKey (class_5321) of a world: its value is the dimension's id.
package net.minecraft;

public record class_5321(String method_29177) {
}
