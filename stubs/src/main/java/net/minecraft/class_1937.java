// Stand-in for Minecraft's World (class_1937, with WorldAccess, WorldView, ModifiableWorld, EntityView, BlockView and HeightLimitView): blocks (air by default) and entities, ticked by tick(); the sounds it is asked to play are kept in sounds.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class class_1937 {
	public final List<String> sounds = new ArrayList<>();
	private final Map<class_2338, class_2680> blocks = new HashMap<>();
	private final List<class_1297> entities = new ArrayList<>();
	private final class_5321 key;
	private long time;

	public class_1937(String dimension) {
		this.key = new class_5321(dimension);
	}

	public class_5321 method_27983() {
		return key;
	}

	public boolean method_8608() {
		return false;
	}

	public long method_75260() {
		return time;
	}

	/**
	 * Always normal difficulty here, whereas Minecraft's World reports the difficulty set for the
	 * world.
	 */
	public class_1267 method_8407() {
		return class_1267.NORMAL;
	}

	public int method_31607() {
		return -64;
	}

	public int method_31600() {
		return 319;
	}

	public class_2680 method_8320(class_2338 pos) {
		return blocks.getOrDefault(pos, class_2246.field_10124.method_9564());
	}

	public boolean method_8501(class_2338 pos, class_2680 state) {
		return method_8652(pos, state, 3);
	}

	public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
		if (state.method_26215()) {
			blocks.remove(pos);
		} else {
			blocks.put(pos, state);
		}
		return true;
	}

	/**
	 * The drop argument is ignored, so nothing drops, unlike Minecraft, which drops the block's
	 * loot when it is true.
	 */
	public boolean method_22352(class_2338 pos, boolean drop) {
		boolean broken = !method_8320(pos).method_26215();
		method_8501(pos, class_2246.field_10124.method_9564());
		return broken;
	}

	public void method_43128(class_1297 source, double x, double y, double z, String sound, class_3419 category, float volume, float pitch) {
		sounds.add(sound + " at " + x + " " + y + " " + z);
	}

	public boolean method_8649(class_1297 entity) {
		entities.add(entity);
		return true;
	}

	public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
		List<T> found = new ArrayList<>();
		for (class_1297 entity : entities) {
			if (type.isInstance(entity) && entity.method_5805() && box.intersects(entity.method_5829()) && predicate.test(type.cast(entity))) {
				found.add(type.cast(entity));
			}
		}
		return found;
	}

	public void tick() {
		time++;
		for (class_1297 entity : List.copyOf(entities)) {
			if (entity.method_5805()) entity.method_5773();
		}
		entities.removeIf(entity -> !entity.method_5805());
	}
}
