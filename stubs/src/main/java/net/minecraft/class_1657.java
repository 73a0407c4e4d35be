// Stand-in for Minecraft's PlayerEntity (class_1657): a game profile and game mode; the server does not move a player, its client does.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public abstract class class_1657 extends class_1309 {
	public boolean creative;
	public boolean spectator;
	private final GameProfile profile;

	protected class_1657(class_1937 world, GameProfile profile) {
		super(world);
		this.profile = profile;
	}

	public GameProfile method_7334() {
		return profile;
	}

	public boolean method_68878() {
		return creative;
	}

	@Override
	public boolean method_7325() {
		return spectator;
	}

	@Override
	public void method_6007() {
	}
}
