// Stand-in for Minecraft's ActiveTargetGoal (class_1400): targets the nearest living entity of its class within 16 blocks that the mob can see.
package net.minecraft;

import java.util.Comparator;

public class class_1400<T extends class_1309> extends class_1352 {
	private final class_1308 mob;
	private final Class<T> targetClass;
	private final boolean checkVisibility;
	private T found;

	public class_1400(class_1308 mob, Class<T> targetClass, boolean checkVisibility) {
		this.mob = mob;
		this.targetClass = targetClass;
		this.checkVisibility = checkVisibility;
	}

	@Override
	public boolean method_6264() {
		found = mob.method_73183().method_8390(targetClass, mob.method_5829().method_1014(16.0),
						entity -> entity != mob && (!checkVisibility || mob.visibilityCache.method_6369(entity)))
				.stream().min(Comparator.comparingDouble(mob::method_5858)).orElse(null);
		return found != null;
	}

	@Override
	public void method_6269() {
		mob.method_5980(found);
	}
}
