// Stand-in for Minecraft's SoundEvents (class_3417): each sound event is its id.
package net.minecraft;

public class class_3417 {
	public static final String field_14633 = "entity.skeleton.shoot";
	public static final String field_14742 = "entity.zombie.break_wooden_door";
	public static final String field_14879 = "entity.enderman.teleport";
	public static final String field_15168 = "entity.zombie_villager.converted";
	public static final String field_15174 = "entity.zombie.ambient";
}
