// Stand-in for Minecraft's MobEntity (class_1308): a target, goal and target selectors filled by initGoals when it is built, navigation, and a tickMovement that runs its AI before it moves.
package net.minecraft;

public abstract class class_1308 extends class_1309 {
	public final class_1355 field_6185 = new class_1355();
	public final class_1355 field_6201 = new class_1355();
	final class_1413 visibilityCache = new class_1413(this);
	private final class_1408 navigation = new class_1408(this);
	private class_1309 target;

	protected class_1308(class_1937 world) {
		super(world);
		method_5959();
	}

	protected void method_5959() {
	}

	public class_1309 method_5968() {
		return target;
	}

	public void method_5980(class_1309 target) {
		this.target = target;
	}

	public class_1408 method_5942() {
		return navigation;
	}

	protected void method_5958(class_3218 world) {
	}

	@Override
	public void method_6007() {
		field_6185.tick();
		field_6201.tick();
		navigation.tick();
		method_5958((class_3218) method_73183());
		super.method_6007();
	}
}
