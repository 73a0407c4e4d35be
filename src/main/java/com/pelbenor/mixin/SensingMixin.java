package com.pelbenor.mixin;

import com.pelbenor.config.PelbeNorConfig;

import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1413;
import net.minecraft.class_1588;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Makes monster mobs "omniscient" — when enabled in the config, they always
 * sense the checked entity regardless of walls or line of sight.
 */
@Mixin(class_1413.class)
public abstract class SensingMixin {

    @Shadow
    @Final
    private class_1308 field_6691;

    @Inject(
        method = "method_6369",
        at = @At("HEAD"),
        cancellable = true
    )
    private void pelbenor$omniscience(class_1297 target, CallbackInfoReturnable<Boolean> cir) {
        if (this.field_6691 instanceof class_1588 && PelbeNorConfig.get().targeting.omniscience) {
            cir.setReturnValue(true);
        }
    }
}
