package com.pelbenor.mixin;

import com.pelbenor.config.PelbeNorConfig;

import java.util.List;

import net.minecraft.class_1308;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_238;
import net.minecraft.class_243;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Mixin to make hostile mobs evade player attacks.
 * When a player attacks, there's a chance to strafe/jump to one side to dodge.
 */
@Mixin(class_1308.class)
public abstract class MobEvasionMixin {
    
    /**
     * Shared by the arrow and melee paths, and set after every evasion attempt, whether the dodge
     * roll wins or not.
     */
    @Unique
    private int pelbenor$evasionCooldown = 0;
    
    /**
     * Holds the swing flag from the previous check, so only the tick a swing begins triggers a
     * dodge.
     */
    @Unique
    private boolean pelbenor$playerWasSwinging = false;
    
    @Inject(method = "method_6007", at = @At("HEAD"))
    private void pelbenor$tryEvade(CallbackInfo ci) {
        class_1308 self = (class_1308)(Object)this;
        
        // Only hostile mobs
        if (!(self instanceof class_1588)) return;
        
        PelbeNorConfig.EvasionConfig config = PelbeNorConfig.get().evasion;
        if (!config.enabled) return;
        
        // Cooldown between evasions
        if (pelbenor$evasionCooldown > 0) {
            // The swing flag is not refreshed during cooldown, so the first check afterwards
            // compares against its value from before the cooldown.
            pelbenor$evasionCooldown--;
            return;
        }
        
        // Check for incoming arrows first
        if (pelbenor$detectIncomingArrow(self, config)) {
            return;
        }
        
        // Check for player swinging at us
        pelbenor$detectMeleeAttack(self, config);
    }
    
    @Unique
    private void pelbenor$detectMeleeAttack(class_1308 self, PelbeNorConfig.EvasionConfig config) {
        // Only check if we have a player target
        var target = self.method_5968();
        if (!(target instanceof class_1657 player)) {
            // Cleared so a swing from a later player target counts as freshly started.
            pelbenor$playerWasSwinging = false;
            return;
        }
        
        // Check if player is swinging
        boolean isSwinging = player.field_6252;
        boolean swingJustStarted = isSwinging && !pelbenor$playerWasSwinging;
        pelbenor$playerWasSwinging = isSwinging;
        
        if (!swingJustStarted) return;
        
        // Only react within rough melee range
        double dist = self.method_5739(player);
        if (dist > 4.5) return;
        
        // Check if player's look direction is toward us
        class_243 playerLook = player.method_5720().method_1029();
        class_243 toMob = self.method_73189().method_1020(player.method_73189()).method_1029();
        double dot = playerLook.method_1026(toMob);
        
        // Both vectors are unit length, so the dot is the cosine; 0.5 means the player looks
        // within 60 degrees of the mob.
        if (dot < 0.5) return; // Not facing us
        
        // Player is attacking! Evade!
        pelbenor$performEvasion(self, player, config);
    }
    
    @Unique
    private boolean pelbenor$detectIncomingArrow(class_1308 self, PelbeNorConfig.EvasionConfig config) {
        // Look for player-shot arrows in flight near us
        class_238 detectionBox = self.method_5829().method_1014(4.0);
        List<class_1665> arrows = self.method_73183().method_8390(
            class_1665.class,
            detectionBox,
            arrow -> !arrow.method_24828() && arrow.method_24921() instanceof class_1657
        );
        
        for (class_1665 arrow : arrows) {
            // Check if arrow is heading toward us
            class_243 arrowVelocity = arrow.method_18798().method_1029();
            class_243 toMob = self.method_73189().method_1020(arrow.method_73189()).method_1029();
            double dot = arrowVelocity.method_1026(toMob);
            
            // 0.7 allows arrows flying within about 45 degrees of a straight line at the mob.
            if (dot > 0.7) { // Arrow heading toward us
                double dist = self.method_5739(arrow);
                if (dist < 6.0) {
                    // The cast holds because the filter admits only arrows whose owner is a
                    // player.
                    class_1657 shooter = (class_1657) arrow.method_24921();
                    pelbenor$performEvasion(self, shooter, config);
                    return true;
                }
            }
        }
        
        return false;
    }
    
    @Unique
    private void pelbenor$performEvasion(class_1308 self, class_1657 attacker, PelbeNorConfig.EvasionConfig config) {
        // Random chance to evade
        if (self.method_59922().method_43058() > config.evasionChance) {
            // A failed roll still starts the cooldown, so the mob cannot roll again on the same
            // attack.
            pelbenor$evasionCooldown = config.evasionCooldownTicks;
            return;
        }
        
        // Calculate strafe direction (perpendicular to line to attacker)
        class_243 toAttacker = attacker.method_73189()
            .method_1020(self.method_73189())
            .method_1029();
        
        // Random strafe left or right
        double side = self.method_59922().method_43056() ? 1.0 : -1.0;
        
        // Perpendicular vector (rotate 90 degrees)
        class_243 strafe = new class_243(-toAttacker.field_1350 * side, 0, toAttacker.field_1352 * side);
        
        // Apply strafe velocity
        class_243 currentMotion = self.method_18798();
        // Adds the strafe to the current motion and keeps vertical speed. The strafe is (-z, 0, x)
        // of a 3D unit vector: an attacker straight along +X with side 1 gives (0, 0, 1). A height
        // difference shortens the strafe.
        self.method_18800(
            currentMotion.field_1352 + strafe.field_1352 * config.evasionSpeed,
            currentMotion.field_1351,
            currentMotion.field_1350 + strafe.field_1350 * config.evasionSpeed
        );
        
        // Maybe also jump to dodge
        if (self.method_24828() && self.method_59922().method_43056()) {
            self.method_6043();
        }
        
        pelbenor$evasionCooldown = config.evasionCooldownTicks;
    }
}
