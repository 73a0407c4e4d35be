/*
 * Registers a "pelbenor" command tree with chaos enable, disable and status subcommands plus a
 * config reload, and routes each one to a private handler that reports back to the command source.
 * Chaos state is read and changed through ChaosManager for the dimension of the source's level,
 * while the gate and the displayed settings come from the chaos section of PelbeNorConfig.
 * Handlers return 1 on success and 0 when they refuse, and Brigadier passes that back as the
 * command result.
 */
package com.pelbenor.command;

import com.mojang.brigadier.CommandDispatcher;
import com.pelbenor.chaos.ChaosManager;
import com.pelbenor.config.PelbeNorConfig;

import net.minecraft.class_12099;
import net.minecraft.class_124;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3218;

/**
 * Commands for controlling Smart Mobs functionality.
 */
public class PelbeNorCommands {
    
    /**
     * The requires predicate sits on the root literal, so a source that fails the permission check
     * can run none of the subcommands, reload included.
     */
    public static void register(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(
            class_2170.method_9247("pelbenor")
                .requires(source -> source.method_75037().hasPermission(class_12099.field_63210))
                .then(class_2170.method_9247("chaos")
                    .then(class_2170.method_9247("enable")
                        .executes(ctx -> enableChaos(ctx.getSource())))
                    .then(class_2170.method_9247("disable")
                        .executes(ctx -> disableChaos(ctx.getSource())))
                    .then(class_2170.method_9247("status")
                        .executes(ctx -> chaosStatus(ctx.getSource()))))
                .then(class_2170.method_9247("reload")
                    .executes(ctx -> reloadConfig(ctx.getSource())))
        );
    }
    
    /**
     * The config gate is checked before the dimension state, so a disallowed config reports the
     * config error even if chaos is already on here, and a repeat enable returns 0 without
     * announcing again.
     */
    private static int enableChaos(class_2168 source) {
        PelbeNorConfig.ChaosConfig config = PelbeNorConfig.get().chaos;
        
        if (!config.allowChaosMode) {
            source.method_9213(class_2561.method_43470("Chaos mode is disabled in the config!")
                .method_27692(class_124.field_1061));
            source.method_9213(class_2561.method_43470("Set \"allowChaosMode\": true in smart-mobs.json to allow it.")
                .method_27692(class_124.field_1080));
            return 0;
        }
        
        class_3218 level = source.method_9225();
        if (ChaosManager.isEnabled(level)) {
            source.method_9213(class_2561.method_43470("Chaos mode is already active in this dimension!")
                .method_27692(class_124.field_1054));
            return 0;
        }
        
        ChaosManager.enable(level);
        // The activation notice goes to every player through the player list, though the state
        // change covers only the caller's dimension.
        source.method_9211().method_3760().method_43514(
            class_2561.method_43470("CHAOS MODE ACTIVATED! ").method_27695(class_124.field_1079, class_124.field_1067)
                .method_10852(class_2561.method_43470("All mobs are now hostile to everything!")
                    .method_27692(class_124.field_1061)),
            false
        );
        return 1;
    }
    
    /**
     * Disabling never consults allowChaosMode, so a dimension left active after the config forbids
     * chaos can still be switched off.
     */
    private static int disableChaos(class_2168 source) {
        class_3218 level = source.method_9225();
        if (!ChaosManager.isEnabled(level)) {
            source.method_9213(class_2561.method_43470("Chaos mode is not active in this dimension.")
                .method_27692(class_124.field_1054));
            return 0;
        }
        
        ChaosManager.disable(level);
        source.method_9211().method_3760().method_43514(
            class_2561.method_43470("Chaos mode deactivated. ").method_27695(class_124.field_1060, class_124.field_1067)
                .method_10852(class_2561.method_43470("Mobs returning to normal behavior.")
                    .method_27692(class_124.field_1080)),
            false
        );
        return 1;
    }
    
    /**
     * Status changes nothing and always returns 1; the flag and config are captured once, so every
     * line reports the same snapshot.
     */
    private static int chaosStatus(class_2168 source) {
        class_3218 level = source.method_9225();
        boolean enabled = ChaosManager.isEnabled(level);
        PelbeNorConfig.ChaosConfig config = PelbeNorConfig.get().chaos;
        
        source.method_9226(() -> 
            class_2561.method_43470("--- Chaos Mode Status ---")
                .method_27695(class_124.field_1065, class_124.field_1067), false);
        
        source.method_9226(() -> 
            class_2561.method_43470("Config allowed: ").method_27692(class_124.field_1080)
                .method_10852(class_2561.method_43470(config.allowChaosMode ? "YES" : "NO")
                    .method_27692(config.allowChaosMode ? class_124.field_1060 : class_124.field_1061)), false);
        
        source.method_9226(() -> 
            class_2561.method_43470("Currently active: ").method_27692(class_124.field_1080)
                .method_10852(class_2561.method_43470(enabled ? "YES" : "NO")
                    .method_27692(enabled ? class_124.field_1079 : class_124.field_1060)), false);
        
        // With allowChaosMode false the output stops after the two YES/NO lines.
        if (config.allowChaosMode) {
            source.method_9226(() -> 
                class_2561.method_43470("Attack radius: ").method_27692(class_124.field_1080)
                    .method_10852(class_2561.method_43470(config.attackRadius + " blocks")
                        .method_27692(class_124.field_1068)), false);
            
            source.method_9226(() -> 
                class_2561.method_43470("Retarget interval: ").method_27692(class_124.field_1080)
                    .method_10852(class_2561.method_43470(config.retargetIntervalTicks + " ticks")
                        .method_27692(class_124.field_1068)), false);
            
            source.method_9226(() -> 
                class_2561.method_43470("Same species fighting: ").method_27692(class_124.field_1080)
                    .method_10852(class_2561.method_43470(config.sameSpeciesFighting ? "YES" : "NO")
                        .method_27692(class_124.field_1068)), false);
        }
        
        return 1;
    }
    
    /**
     * Reload leaves ChaosManager untouched, so dimensions already in chaos stay active; its
     * feedback is the only one here sent with the flag set to true.
     */
    private static int reloadConfig(class_2168 source) {
        PelbeNorConfig.load();
        source.method_9226(() -> 
            class_2561.method_43470("Smart Mobs config reloaded!").method_27692(class_124.field_1060), true);
        return 1;
    }
}
