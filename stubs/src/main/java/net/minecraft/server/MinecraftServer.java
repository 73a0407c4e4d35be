// Stand-in for Minecraft's dedicated server: starts the mod through the stand-in loader, creates the overworld, registers the commands and runs console commands from standard input.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.loader.impl.StandInLoader;
import net.minecraft.class_2168;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3324;

public class MinecraftServer {
	public final class_3218 overworld;
	private final class_3324 playerManager = new class_3324();
	private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();

	public MinecraftServer() throws ReflectiveOperationException {
		StandInLoader.start();
		overworld = new class_3218("minecraft:overworld");
		// The registry access and environment arguments are null here, unlike on a real server,
		// where the callback gets both.
		CommandRegistrationCallback.EVENT.invoker().register(dispatcher, null, null);
	}

	public class_3324 method_3760() {
		return playerManager;
	}

	public void runCommand(class_2168 source, String command) {
		try {
			dispatcher.execute(command, source);
		} catch (IllegalArgumentException e) {
			source.method_9213(class_2561.method_43470(e.getMessage()));
		}
	}

	public void stop() {
		ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(this);
	}

	public static void main(String[] args) throws Exception {
		MinecraftServer server = new MinecraftServer();
		class_2168 console = new class_2168(server, server.overworld, 4);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			if (!line.isBlank()) server.runCommand(console, line);
		}
		server.stop();
	}
}
