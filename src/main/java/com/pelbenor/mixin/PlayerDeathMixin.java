/*
 * When infection is enabled and a class_1642 dealt the killing damage, the tail of method_6078 on
 * class_3222 rolls against infectionChance. On success it plays a sound and spawns 20 particles.
 * It then creates a class_1642 named after the player at the death spot, gives it three effects,
 * adds it to the world and plays a second sound.
 */
package com.pelbenor.mixin;

import com.pelbenor.config.PelbeNorConfig;

import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1642;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3730;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3222.class)
public abstract class PlayerDeathMixin {

    @Inject(method = "method_6078", at = @At("TAIL"))
    private void pelbenor$onPlayerDeath(class_1282 damageSource, CallbackInfo ci) {
        PelbeNorConfig.ZombieConfig config = PelbeNorConfig.get().zombie;
        if (!config.infectionEnabled) return;

        if (!(damageSource.method_5529() instanceof class_1642)) return;

        class_3222 self = (class_3222) (Object) this;
        if (self.method_59922().method_43058() >= config.infectionChance) return;

        // Position, rotation and name are read before anything is spawned, so the zombie copies
        // the player's state at the moment of death.
        class_3218 world = self.method_51469();
        double deathX = self.method_23317();
        double deathY = self.method_23318();
        double deathZ = self.method_23321();
        float yRot = self.method_36454();
        String playerName = self.method_7334().name();

        world.method_43128(
            null, deathX, deathY, deathZ,
            class_3417.field_15168, class_3419.field_15251,
            1.5f, 0.5f
        );

        world.method_65096(
            class_2398.field_23114,
            deathX, deathY + 0.5, deathZ,
            20, 0.3, 0.5, 0.3, 0.02
        );

        class_1642 zombie = class_1299.field_6051.method_5883(world, class_3730.field_16468);
        // When creation fails, only the first sound and the particles have happened.
        if (zombie == null) return;

        zombie.method_5808(deathX, deathY - 1.0, deathZ, yRot, 0);
        zombie.method_5665(class_2561.method_43470(playerName));
        zombie.method_5880(true);
        // Effects are applied before method_8649 adds the zombie to the world, so it enters
        // already carrying them.
        zombie.method_6092(new class_1293(class_1294.field_5909, 60, 255, false, false));
        zombie.method_6092(new class_1293(class_1294.field_5907, 60, 255, false, false));
        zombie.method_6092(new class_1293(class_1294.field_5906, 60, 0, false, false));

        world.method_8649(zombie);

        // This sound is reached only when a zombie was created, and it differs from the first call
        // in its sound field and final argument.
        world.method_43128(
            null, deathX, deathY, deathZ,
            class_3417.field_15174, class_3419.field_15251,
            1.5f, 0.7f
        );
    }
}
