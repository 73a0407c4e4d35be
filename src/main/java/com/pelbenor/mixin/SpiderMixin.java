/*
 * At the tail of method_5959, each class_1628 receives a SpiderWebGoal in field_6201, registered
 * after the entity's own goals. It is added unconditionally, with no config check.
 */
package com.pelbenor.mixin;

import com.pelbenor.ai.goal.SpiderWebGoal;

import net.minecraft.class_1628;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1628.class)
public abstract class SpiderMixin {

    @Inject(method = "method_5959", at = @At("TAIL"))
    private void pelbenor$addSpiderWebGoal(CallbackInfo ci) {
        class_1628 self = (class_1628) (Object) this;
        // Add web placement - priority 2
        self.field_6201.method_6277(2, new SpiderWebGoal(self));
    }
}
