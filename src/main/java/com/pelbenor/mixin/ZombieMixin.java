/*
 * Extends class_1642 in two ways. After method_5959 it registers ZombieDigGoal at priority 2 and
 * ZombiePillarGoal at priority 3 on field_6201. After every method_5773, unless method_8608 is
 * true, it runs a rising effect. While the mob has both class_1294 effects and a non-null
 * method_5797, its movement is held at 0.06 upward and it emits particles. The pelbenor$wasRising
 * field records this, so that a single burst of particles and a sound play on the first tick the
 * condition no longer holds.
 */
package com.pelbenor.mixin;

import com.pelbenor.ai.goal.ZombieDigGoal;
import com.pelbenor.ai.goal.ZombiePillarGoal;

import net.minecraft.class_1294;
import net.minecraft.class_1642;
import net.minecraft.class_2398;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1642.class)
public abstract class ZombieMixin {

    @Inject(method = "method_5959", at = @At("TAIL"))
    private void pelbenor$addZombieGoals(CallbackInfo ci) {
        class_1642 self = (class_1642) (Object) this;
        self.field_6201.method_6277(2, new ZombieDigGoal(self));
        self.field_6201.method_6277(3, new ZombiePillarGoal(self));
    }

    @Unique
    private boolean pelbenor$wasRising = false;

    @Inject(method = "method_5773", at = @At("TAIL"))
    private void pelbenor$handleZombieRising(CallbackInfo ci) {
        class_1642 self = (class_1642) (Object) this;
        if (self.method_73183().method_8608()) return;

        // A named zombie holding both full-strength effects is rising from the ground
        boolean isRising = self.method_6059(class_1294.field_5907)
            && self.method_6059(class_1294.field_5909)
            && self.method_5797() != null;

        if (isRising) {
            pelbenor$wasRising = true;
            // This replaces all three components instead of adding to them, so horizontal drift
            // stops while rising.
            self.method_18800(0, 0.06, 0);

            // Taking method_75260 modulo 4 limits the 5-particle puffs to one tick in every four.
            if (self.method_73183().method_75260() % 4 == 0) {
                if (self.method_73183() instanceof class_3218 serverWorld) {
                    serverWorld.method_65096(
                        class_2398.field_22246,
                        self.method_23317(), self.method_23318() + 0.5, self.method_23321(),
                        5, 0.3, 0.3, 0.3, 0.02
                    );
                }
            }
        } else if (pelbenor$wasRising) {
            // The flag is cleared first, so the burst below fires only once per rise.
            pelbenor$wasRising = false;

            if (self.method_73183() instanceof class_3218 serverWorld) {
                serverWorld.method_65096(
                    class_2398.field_11237,
                    self.method_23317(), self.method_23318() + 1.0, self.method_23321(),
                    15, 0.5, 0.5, 0.5, 0.05
                );

                serverWorld.method_43128(
                    null,
                    self.method_23317(), self.method_23318(), self.method_23321(),
                    class_3417.field_14742, class_3419.field_15251,
                    1.0f, 0.8f
                );
            }
        }
    }
}
