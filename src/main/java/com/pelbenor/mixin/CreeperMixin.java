package com.pelbenor.mixin;

import com.pelbenor.ai.goal.CreeperWallBreachGoal;
import com.pelbenor.config.PelbeNorConfig;

import net.minecraft.class_1548;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Mixin to improve Creeper behavior:
 * - Wall breaching when stuck on walls
 * Explosion handling is in CreeperExplosionMixin.
 */
@Mixin(class_1548.class)
public abstract class CreeperMixin {
    
    /**
     * Inject into registerGoals to add wall breach goal.
     */
    @Inject(method = "method_5959", at = @At("TAIL"))
    private void pelbenor$addCreeperGoals(CallbackInfo ci) {
        class_1548 self = (class_1548)(Object)this;
        
        if (PelbeNorConfig.get().creeper.wallBreachEnabled) {
            // Add wall breach goal with priority 1
            self.field_6201.method_6277(1, new CreeperWallBreachGoal(self));
        }
    }
}
