/*
 * Adds a steering push at the start of method_6007 on class_1308. It acts only when the swimming
 * config is enabled, the mob is a class_1588, method_5799 holds and method_5968 returns a target.
 * In that case it adds a unit vector pointing at the target to the current movement vector, scaled
 * by 0.04 times the config multiplier.
 */
package com.pelbenor.mixin;

import com.pelbenor.config.PelbeNorConfig;

import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1588;
import net.minecraft.class_243;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1308.class)
public abstract class MobSwimmingMixin {

    @Inject(method = "method_6007", at = @At("HEAD"))
    private void pelbenor$swimTowardTarget(CallbackInfo ci) {
        PelbeNorConfig.SwimmingConfig config = PelbeNorConfig.get().swimming;
        if (!config.enabled) return;

        class_1308 self = (class_1308) (Object) this;
        if (!(self instanceof class_1588)) return;

        if (!self.method_5799()) return;

        class_1309 target = self.method_5968();
        if (target == null) return;

        class_243 currentMovement = self.method_18798();

        double dx = target.method_23317() - self.method_23317();
        double dy = target.method_23320() - self.method_23320();
        double dz = target.method_23321() - self.method_23321();
        double dist = Math.sqrt(dx * dx + dy * dy + dz * dz);
        // Below 0.1 the mob is practically on its target, and returning here also keeps the
        // normalisation below from dividing by zero.
        if (dist < 0.1) return;

        dx /= dist;
        dy /= dist;
        dz /= dist;

        double swimSpeed = 0.04 * config.swimSpeedMultiplier;
        // For example, with a multiplier of 1.5 the step is 0.06. A target straight above then
        // adds 0.03 vertically, because vertical pull is halved, plus another 0.04 when
        // method_5869 holds.
        double upwardBoost = self.method_5869() ? 0.04 : 0.0;

        self.method_18800(
            currentMovement.field_1352 + dx * swimSpeed,
            currentMovement.field_1351 + upwardBoost + dy * swimSpeed * 0.5,
            currentMovement.field_1350 + dz * swimSpeed
        );
    }
}
