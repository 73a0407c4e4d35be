/*
 * Runs at the head of a per-step method on the mixed-in class. After a config switch and a
 * countdown cooldown, it checks the current target: it must be a class_1657, or a class_3988 when
 * both targeting flags are on. If a random roll is at or below teleportChance, it samples up to 16
 * spots around the target and moves the target to the first spot whose three stacked block states
 * pass the checks. The per-instance cooldown field is the only state kept between calls.
 */
package com.pelbenor.mixin;

import com.pelbenor.config.PelbeNorConfig;

import net.minecraft.class_1309;
import net.minecraft.class_1560;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3988;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Mixin to improve Enderman behavior - teleport the player instead of self.
 */
@Mixin(class_1560.class)
public abstract class EndermanMixin {
    
    /**
     * Set to teleportCooldownTicks only after a successful move and lowered by one per call while
     * positive. With 100, the calls that lower it from 100 to 0 are all skipped, so the next
     * attempt comes on the 101st call.
     */
    @Unique
    private int pelbenor$teleportCooldown = 0;
    
    @Inject(method = "method_5958", at = @At("HEAD"))
    private void pelbenor$onCustomServerAiStep(CallbackInfo ci) {
        class_1560 self = (class_1560)(Object)this;
        class_1937 level = self.method_73183();
        
        if (level.method_8608()) return; // Server only
        
        PelbeNorConfig.EndermanConfig config = PelbeNorConfig.get().enderman;
        if (!config.teleportPlayerEnabled) return;
        
        // A failed roll or 16 failed tries leave the cooldown at zero, so a new attempt is made on
        // the very next call.
        if (pelbenor$teleportCooldown > 0) {
            pelbenor$teleportCooldown--;
            return;
        }
        
        // Need a living target
        class_1309 target = self.method_5968();
        if (target == null || !target.method_5805()) return;
        
        // Valid target: player, or villager if config allows
        boolean isValidTarget = target instanceof class_1657;
        // A class_3988 target counts only when both targeting flags are true; the config is
        // fetched again here through PelbeNorConfig.get().
        if (!isValidTarget && PelbeNorConfig.get().targeting.useAbilitiesOnVillagers 
                && PelbeNorConfig.get().targeting.attackVillagers) {
            if (target instanceof class_3988) {
                isValidTarget = true;
            }
        }
        if (!isValidTarget) return;
        
        // Random chance to teleport player
        if (self.method_59922().method_43058() > config.teleportChance) return;
        
        // Find a random position near the target
        double radius = config.teleportRadius;
        // Each try draws fresh offsets; the vertical spread is half the horizontal one. With
        // radius 8.0 and a draw of 0.75, dx = (0.75 * 2.0 - 1.0) * 8.0 = 4.0.
        for (int i = 0; i < 16; i++) {
            double dx = (self.method_59922().method_43058() * 2.0 - 1.0) * radius;
            double dz = (self.method_59922().method_43058() * 2.0 - 1.0) * radius;
            double dy = (self.method_59922().method_43058() * 2.0 - 1.0) * (radius / 2.0);
            
            double newX = target.method_23317() + dx;
            double newY = target.method_23318() + dy;
            double newZ = target.method_23321() + dz;
            
            // Below and head positions are taken from this block position, so all three checks
            // look at one column.
            class_2338 feetPos = class_2338.method_49637(newX, newY, newZ);
            class_2338 belowPos = feetPos.method_10074();
            class_2338 headPos = feetPos.method_10084();
            
            // Check if position is valid (solid ground, non-solid feet and head space, within build height)
            class_2680 belowState = level.method_8320(belowPos);
            class_2680 feetState = level.method_8320(feetPos);
            class_2680 headState = level.method_8320(headPos);
            
            // All five conditions must hold, or the loop moves on to a new random offset.
            if (belowState.method_51367() && 
                !feetState.method_51367() && 
                !headState.method_51367() &&
                feetPos.method_10264() >= level.method_31607() &&
                feetPos.method_10264() < level.method_31600()) {
                
                // Teleport the target
                level.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(),
                    class_3417.field_14879, class_3419.field_15251, 1.0f, 1.0f);
                // The height passed is the integer from feetPos.method_10264() rather than newY,
                // while X and Z keep their fractional values.
                target.method_5859(newX, feetPos.method_10264(), newZ);
                level.method_43128(null, newX, feetPos.method_10264(), newZ,
                    class_3417.field_14879, class_3419.field_15251, 1.0f, 1.0f);
                
                // Only this branch sets the cooldown, and it ends the search after the first valid
                // spot.
                pelbenor$teleportCooldown = config.teleportCooldownTicks;
                return;
            }
        }
    }
}
