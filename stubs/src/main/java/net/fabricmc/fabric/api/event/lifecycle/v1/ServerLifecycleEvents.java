// Stand-in for Fabric API's ServerLifecycleEvents.
package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.server.MinecraftServer;

public final class ServerLifecycleEvents {
	public static final Event<ServerStopping> SERVER_STOPPING = new Event<>(handlers -> server ->
			handlers.forEach(h -> h.onServerStopping(server)));

	public interface ServerStopping {
		void onServerStopping(MinecraftServer server);
	}
}
