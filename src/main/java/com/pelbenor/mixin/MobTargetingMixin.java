/*
 * Adds two behaviours to class_1308 objects that are class_1588 instances. At the tail of
 * method_5959 it registers a class_1400 goal for class_1646 when attackVillagers is on. At the
 * head of method_5980 it counts other class_1588 within the 16-grown box whose method_5968 matches
 * the given target. When three or more do, it cancels the call and re-invokes method_5980 with a
 * target from findAlternativeTarget. REDIRECTING marks that nested call so the head check lets it
 * through unchanged.
 */
package com.pelbenor.mixin;

import com.pelbenor.config.PelbeNorConfig;

import java.util.List;

import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1400;
import net.minecraft.class_1588;
import net.minecraft.class_1646;
import net.minecraft.class_1657;
import net.minecraft.class_238;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1308.class)
public abstract class MobTargetingMixin {

    // Guards against re-entering the redirect when setting the alternative target
    private static final ThreadLocal<Boolean> REDIRECTING = ThreadLocal.withInitial(() -> false);

    @Inject(method = "method_5959", at = @At("TAIL"))
    private void pelbenor$addVillagerTargeting(CallbackInfo ci) {
        class_1308 self = (class_1308) (Object) this;

        if (self instanceof class_1588 monster) {
            PelbeNorConfig.TargetingConfig config = PelbeNorConfig.get().targeting;

            if (config.attackVillagers) {
                // Priority 3 is added at the tail, after the entity's own goals are already
                // registered.
                monster.field_6185.method_6277(3, new class_1400<>(monster, class_1646.class, true));
            }
        }
    }

    @Inject(method = "method_5980", at = @At("HEAD"), cancellable = true)
    private void pelbenor$divideTargets(class_1309 target, CallbackInfo ci) {
        // Without this early return, the nested call would run the crowding check again and could
        // redirect a second time.
        if (REDIRECTING.get()) {
            return;
        }

        PelbeNorConfig.TargetingConfig config = PelbeNorConfig.get().targeting;
        if (!config.divideBetweenTargets) return;

        class_1308 self = (class_1308) (Object) this;
        // The mixin applies to every class_1308, but only class_1588 instances are redirected.
        if (!(self instanceof class_1588)) return;
        if (target == null) return;

        class_238 searchBox = self.method_5829().method_1014(16.0);
        // The filter skips self and any mob whose method_5968 is null, so the list holds only
        // other mobs on the same target.
        List<class_1588> nearbyMobs = self.method_73183().method_8390(
            class_1588.class,
            searchBox,
            mob -> mob != self && mob.method_5968() != null && mob.method_5968().method_5779(target)
        );

        // With three others already on the target, the size is 3 and a search starts; with two,
        // the original call proceeds untouched.
        if (nearbyMobs.size() >= 3) {
            class_1309 alternative = findAlternativeTarget(self, target);
            if (alternative != null) {
                // Cancelling drops the crowded target, and the nested call runs the full method
                // with the alternative; when no alternative exists, the original target stays.
                ci.cancel();
                try {
                    REDIRECTING.set(true);
                    self.method_5980(alternative);
                } finally {
                    // Resetting in finally keeps the flag from staying true if the nested call
                    // throws, which would otherwise disable redirection on this thread.
                    REDIRECTING.set(false);
                }
                return;
            }
        }
    }

    private static class_1309 findAlternativeTarget(class_1308 self, class_1309 currentTarget) {
        // Candidates come from a 24-grown box, but each is counted with the 16-grown box around
        // self, not around the candidate.
        class_238 searchBox = self.method_5829().method_1014(24.0);
        List<class_1657> players = self.method_73183().method_8390(
            class_1657.class,
            searchBox,
            p -> p != currentTarget && p.method_5805() && !p.method_7325() && !p.method_68878()
        );

        // The first candidate in list order with fewer than three others targeting it wins, and
        // players are always tried before villagers.
        for (class_1657 player : players) {
            if (countMobsTargeting(self, player) < 3) {
                return player;
            }
        }

        PelbeNorConfig.TargetingConfig config = PelbeNorConfig.get().targeting;
        if (config.attackVillagers) {
            List<class_1646> villagers = self.method_73183().method_8390(
                class_1646.class,
                searchBox,
                v -> v != currentTarget && v.method_5805()
            );

            for (class_1646 villager : villagers) {
                if (countMobsTargeting(self, villager) < 3) {
                    return villager;
                }
            }
        }

        // Null tells the caller to keep the original target.
        return null;
    }

    /**
     * Uses the same box size and filter as divideTargets, so both places compare against the same
     * threshold of three.
     */
    private static int countMobsTargeting(class_1308 self, class_1309 target) {
        class_238 searchBox = self.method_5829().method_1014(16.0);
        List<class_1588> mobs = self.method_73183().method_8390(
            class_1588.class,
            searchBox,
            mob -> mob != self && mob.method_5968() != null && mob.method_5968().method_5779(target)
        );
        return mobs.size();
    }
}
