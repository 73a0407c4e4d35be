// Stand-in for Minecraft's ServerCommandSource (class_2168): a source with a permission level that prints its feedback and errors to the console.
package net.minecraft;

import java.util.function.Supplier;

import net.minecraft.server.MinecraftServer;

public class class_2168 {
	private final MinecraftServer server;
	private final class_3218 world;
	private final int level;

	public class_2168(MinecraftServer server, class_3218 world, int level) {
		this.server = server;
		this.world = world;
		this.level = level;
	}

	public class_12096 method_75037() {
		return permission -> level >= permission;
	}

	public MinecraftServer method_9211() {
		return server;
	}

	public class_3218 method_9225() {
		return world;
	}

	public void method_9213(class_2561 message) {
		System.out.println(message.getString());
	}

	public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
		System.out.println(feedback.get().getString());
	}
}
