package com.pelbenor.mixin;

import com.pelbenor.chaos.ChaosManager;
import com.pelbenor.config.PelbeNorConfig;

import java.util.List;

import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1588;
import net.minecraft.class_238;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Mixin to handle Chaos Mode targeting.
 * When chaos mode is active in a dimension, all hostile mobs will attack
 * the nearest living entity (other mobs, villagers, animals, players, etc.)
 */
@Mixin(class_1308.class)
public abstract class ChaosMixin {
    
    @Unique
    private int pelbenor$chaosRetargetTimer = 0;
    
    @Inject(method = "method_6007", at = @At("TAIL"))
    private void pelbenor$chaosModeTargeting(CallbackInfo ci) {
        class_1308 self = (class_1308)(Object)this;
        
        if (self.method_73183().method_8608()) return; // Server only
        if (!(self.method_73183() instanceof class_3218 serverLevel)) return;
        
        // Only care about chaos mode
        if (!ChaosManager.isEnabled(serverLevel)) return;
        
        // Only affect hostile mobs
        if (!(self instanceof class_1588)) return;
        
        PelbeNorConfig.ChaosConfig config = PelbeNorConfig.get().chaos;
        
        // Check if we need a new target
        var currentTarget = self.method_5968();
        boolean needsNewTarget = currentTarget == null || !currentTarget.method_5805();
        
        // Re-evaluate targets periodically
        if (!needsNewTarget) {
            pelbenor$chaosRetargetTimer++;
            if (pelbenor$chaosRetargetTimer < config.retargetIntervalTicks) {
                return;
            }
        }
        pelbenor$chaosRetargetTimer = 0;
        
        // Find living entities in range
        class_238 searchBox = self.method_5829().method_1014(config.attackRadius);
        List<class_1309> candidates = self.method_73183().method_8390(
            class_1309.class,
            searchBox,
            entity -> {
                if (entity == self) return false;
                if (!entity.method_5805()) return false;
                if (entity.method_7325()) return false; // Skip spectators
                if (!config.sameSpeciesFighting && entity.getClass() == self.getClass()) return false;
                return true;
            }
        );
        
        if (candidates.isEmpty()) return;
        
        // Pick closest target
        class_1309 nearest = null;
        double nearestDist = Double.MAX_VALUE;
        for (var candidate : candidates) {
            double dist = self.method_5858(candidate);
            if (dist < nearestDist) {
                nearestDist = dist;
                nearest = candidate;
            }
        }
        
        if (nearest != null && nearest != currentTarget) {
            self.method_5980(nearest);
        }
    }
}
