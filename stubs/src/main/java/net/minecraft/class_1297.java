// Stand-in for Minecraft's Entity (class_1297, with EntityLike, Nameable and HeldItemContext): position, rotation, velocity, name, command tags and tracked data; it moves by its velocity and lands on solid blocks.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

public class class_1297 {
	/**
	 * All entities are 0.6 wide and 1.8 tall here, while Minecraft sizes each entity by its type.
	 */
	private static final double WIDTH = 0.6;
	private static final double HEIGHT = 1.8;
	private final class_1937 world;
	private final class_5819 random = new class_5819();
	private final class_2945 dataTracker = new class_2945();
	private final Set<String> commandTags = new HashSet<>();
	private double x, y, z;
	private float yaw, pitch;
	private class_243 velocity = new class_243(0, 0, 0);
	private boolean onGround;
	private boolean removed;
	private class_2561 customName;
	private boolean customNameVisible;

	public class_1297(class_1937 world) {
		this.world = world;
	}

	public class_1937 method_73183() {
		return world;
	}

	public class_5819 method_59922() {
		return random;
	}

	public class_2945 method_5841() {
		return dataTracker;
	}

	public double method_23317() {
		return x;
	}

	public double method_23318() {
		return y;
	}

	public double method_23321() {
		return z;
	}

	public double method_23320() {
		return method_23323(0.85);
	}

	public double method_23323(double heightScale) {
		return y + HEIGHT * heightScale;
	}

	public class_243 method_73189() {
		return new class_243(x, y, z);
	}

	public class_2338 method_24515() {
		return class_2338.method_49637(x, y, z);
	}

	public class_238 method_5829() {
		return new class_238(x - WIDTH / 2, y, z - WIDTH / 2, x + WIDTH / 2, y + HEIGHT, z + WIDTH / 2);
	}

	public void method_5814(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public void method_5808(double x, double y, double z, float yaw, float pitch) {
		method_5814(x, y, z);
		this.yaw = yaw;
		this.pitch = pitch;
	}

	public void method_5859(double x, double y, double z) {
		method_5814(x, y, z);
	}

	public float method_36454() {
		return yaw;
	}

	public class_243 method_5720() {
		double p = Math.toRadians(pitch);
		double w = Math.toRadians(-yaw);
		return new class_243(Math.sin(w) * Math.cos(p), -Math.sin(p), Math.cos(w) * Math.cos(p));
	}

	public class_243 method_18798() {
		return velocity;
	}

	public void method_18800(double x, double y, double z) {
		velocity = new class_243(x, y, z);
	}

	public boolean method_24828() {
		return onGround;
	}

	public double method_5858(class_1297 other) {
		double dx = other.x - x, dy = other.y - y, dz = other.z - z;
		return dx * dx + dy * dy + dz * dz;
	}

	public float method_5739(class_1297 other) {
		return (float) Math.sqrt(method_5858(other));
	}

	/**
	 * There is no cap on the number of tags, unlike Minecraft, which refuses a new tag once an
	 * entity holds 1024.
	 */
	public boolean method_5780(String tag) {
		return commandTags.add(tag);
	}

	public boolean method_5779(class_1297 other) {
		return this == other;
	}

	public boolean method_5805() {
		return !removed;
	}

	public boolean method_7325() {
		return false;
	}

	public void discard() {
		removed = true;
	}

	public void method_5665(class_2561 name) {
		customName = name;
	}

	public class_2561 method_5797() {
		return customName;
	}

	public void method_5880(boolean visible) {
		customNameVisible = visible;
	}

	public boolean isCustomNameVisible() {
		return customNameVisible;
	}

	/**
	 * The category is always field_15251 and silence is not checked, unlike Minecraft's playSound.
	 */
	public void method_5783(String sound, float volume, float pitch) {
		world.method_43128(null, x, y, z, sound, class_3419.field_15251, volume, pitch);
	}

	public boolean method_5799() {
		class_238 box = method_5829();
		for (int bx = (int) Math.floor(box.minX); bx <= Math.floor(box.maxX); bx++) {
			for (int by = (int) Math.floor(box.minY); by <= Math.floor(box.maxY); by++) {
				for (int bz = (int) Math.floor(box.minZ); bz <= Math.floor(box.maxZ); bz++) {
					if (world.method_8320(new class_2338(bx, by, bz)).method_51176()) return true;
				}
			}
		}
		return false;
	}

	public boolean method_5869() {
		return world.method_8320(class_2338.method_49637(x, method_23320(), z)).method_51176();
	}

	public void method_5773() {
		move();
	}

	/**
	 * The entity passes through blocks sideways and stops only on a solid block beneath it, unlike
	 * Minecraft's collision. For example, falling from y 65.2 at -0.5 gives a new y of 64.7, which
	 * lies in block 64, so a solid block there sets y to 65.
	 */
	protected void move() {
		x += velocity.field_1352;
		z += velocity.field_1350;
		double newY = y + velocity.field_1351;
		class_2338 below = class_2338.method_49637(x, newY - 1.0E-4, z);
		onGround = velocity.field_1351 <= 0 && world.method_8320(below).method_51367();
		y = onGround ? below.method_10264() + 1 : newY;
	}
}
