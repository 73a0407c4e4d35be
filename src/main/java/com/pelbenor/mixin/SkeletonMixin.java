package com.pelbenor.mixin;

import com.pelbenor.config.PelbeNorConfig;

import net.minecraft.class_1309;
import net.minecraft.class_1547;
import net.minecraft.class_1665;
import net.minecraft.class_1799;
import net.minecraft.class_3417;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Modifies skeleton ranged attack behavior to add sniper AI.
 */
@Mixin(class_1547.class)
public abstract class SkeletonMixin {

    @Shadow
    protected abstract class_1665 method_6996(class_1799 arrow, float damageModifier, class_1799 shotFrom);

    /**
     * When enabled, this fully replaces the vanilla shot through the cancel below; when disabled,
     * the original method runs unchanged.
     */
    @Inject(method = "method_7105", at = @At("HEAD"), cancellable = true)
    private void pelbenor$modifyRangedAttack(class_1309 target, float distanceFactor, CallbackInfo ci) {
        PelbeNorConfig.SkeletonConfig config = PelbeNorConfig.get().skeleton;
        if (!config.sniperAccuracyEnabled) return;

        class_1547 self = (class_1547) (Object) this;
        class_1799 itemStack = self.method_18808(self.method_6047());
        // distanceFactor is passed on as the damage modifier of the arrow.
        class_1665 arrow = this.method_6996(itemStack, distanceFactor, self.method_6047());

        // Calculate direction to target with proper height
        double dx = target.method_23317() - self.method_23317();
        double dz = target.method_23321() - self.method_23321();
        double horizontalDist = Math.sqrt(dx * dx + dz * dz);
        
        // Aim a third of the way up the target's body
        double dy = target.method_23323(1.0 / 3.0) - arrow.method_23318();
        
        // Add predictive aiming if enabled
        if (config.predictiveAiming) {
            // Simple predictive aiming based on target velocity
            float velocity = (float) (1.6F * config.arrowVelocityMultiplier);
            // Only horizontal distance is used. At the base 1.6 per tick, a target 16 blocks away
            // gives 10 ticks of lead.
            double travelTime = horizontalDist / velocity; // in ticks, as the velocity is per tick
            
            // Predict where target will be (on the ground, its downward velocity is only gravity)
            dx += target.method_18798().field_1352 * travelTime;
            if (!target.method_24828()) dy += target.method_18798().field_1351 * travelTime;
            dz += target.method_18798().field_1350 * travelTime;
        }

        // Recomputed after the lead is added so the arc lift follows the predicted point. At 20
        // blocks, 4 is added to dy.
        double adjustedHorizontalDist = Math.sqrt(dx * dx + dz * dz);

        // Apply arrow properties
        arrow.method_7485(
            dx, 
            dy + adjustedHorizontalDist * 0.2, // Arc compensation for gravity
            dz, 
            (float) (1.6F * config.arrowVelocityMultiplier), 
            (14 - self.method_73183().method_8407().method_5461() * 4) * (float) config.accuracyMultiplier
        );
        
        // Play sound
        self.method_5783(class_3417.field_14633, 1.0F, 1.0F / (self.method_59922().method_43057() * 0.4F + 0.8F));
        // The arrow is spawned only after its heading and speed are set. The sound plays before it
        // and does not depend on it.
        self.method_73183().method_8649(arrow);
        
        // Cancel the original method since we've implemented our own
        ci.cancel();
    }
}
