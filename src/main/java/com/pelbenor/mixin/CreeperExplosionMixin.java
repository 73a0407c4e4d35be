/*
 * After a creeper's explosion method finishes, sets fire across the blast area when napalm is
 * enabled in the creeper config. The handler scans a cube of side 2 × napalmRadius + 1 around the
 * creeper's block position and places fire in each air block above a block that passes the state
 * check.
 */
package com.pelbenor.mixin;

import com.pelbenor.config.PelbeNorConfig;

import net.minecraft.class_1548;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Handles the napalm explosion effect - leaving fire after the creeper explodes.
 */
@Mixin(class_1548.class)
public abstract class CreeperExplosionMixin {
    
    @Inject(method = "method_7006", at = @At("TAIL"))
    private void pelbenor$onExplode(CallbackInfo ci) {
        PelbeNorConfig.CreeperConfig config = PelbeNorConfig.get().creeper;
        if (!config.napalmExplosionEnabled) return;
        
        class_1548 self = (class_1548)(Object)this;
        class_1937 level = self.method_73183();
        
        // Client-side calls return here before touching blocks.
        if (level.method_8608()) return; // Server only
        
        class_2338 center = self.method_24515();
        int radius = config.napalmRadius;
        
        // Place fire in a cube around the explosion point, on top of surfaces with air above
        for (int dx = -radius; dx <= radius; dx++) {
            for (int dz = -radius; dz <= radius; dz++) {
                // Each column is scanned top to bottom; radius 2 gives 5 × 5 × 5 = 125 positions,
                // radius 0 checks only the creeper's block, and a negative radius runs no loop.
                for (int dy = radius; dy >= -radius; dy--) {
                    class_2338 pos = center.method_10069(dx, dy, dz);
                    class_2338 above = pos.method_10084();

                    class_2680 stateAtPos = level.method_8320(pos);

                    class_2680 stateAbove = level.method_8320(above);

                    if (stateAtPos.method_26216() && stateAbove.method_26215()) {
                        // Flag 3 both updates neighbours and sends the change to clients.
                        level.method_8652(above, class_2246.field_10036.method_9564(), 3);
                    }
                }
            }
        }
    }
}
