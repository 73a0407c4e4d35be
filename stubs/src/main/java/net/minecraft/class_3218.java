// Stand-in for Minecraft's ServerWorld (class_3218): fires entity load when an entity is spawned; the particles it is asked to spawn are kept in particles.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;

public class class_3218 extends class_1937 {
	public final List<String> particles = new ArrayList<>();

	public class_3218(String dimension) {
		super(dimension);
	}

	@Override
	public boolean method_8649(class_1297 entity) {
		super.method_8649(entity);
		ServerEntityEvents.ENTITY_LOAD.invoker().onLoad(entity, this);
		return true;
	}

	public int method_65096(String particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
		particles.add(particle + " x" + count);
		return count;
	}
}
