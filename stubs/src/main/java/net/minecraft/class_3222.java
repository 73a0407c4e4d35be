// Stand-in for Minecraft's ServerPlayerEntity (class_3222).
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_3222 extends class_1657 {
	public class_3222(class_3218 world, GameProfile profile) {
		super(world, profile);
	}

	public class_3218 method_51469() {
		return (class_3218) method_73183();
	}

	@Override
	public void method_6078(class_1282 damageSource) {
		super.method_6078(damageSource);
	}
}
