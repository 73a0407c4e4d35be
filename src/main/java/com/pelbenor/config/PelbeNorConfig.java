package com.pelbenor.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.pelbenor.PelbeNor;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Configuration for Smart Mobs mod.
 * Loaded from config/smart-mobs.json
 */
public class PelbeNorConfig {
    
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static PelbeNorConfig INSTANCE;
    
    // ==================== CREEPER ====================
    public CreeperConfig creeper = new CreeperConfig();
    
    public static class CreeperConfig {
        /** Enable wall breaching behavior */
        @SuppressWarnings("CanBeFinal") // Fields must be mutable for GSON deserialization
        public boolean wallBreachEnabled = true;
        
        /** Detection range for walls (blocks in front) */
        public double wallBreachRange = 5.0;
        
        /** Cooldown between wall checks (ticks) */
        public int wallBreachCooldownTicks = 40;
        
        /** Enable charged creeper spawns */
        @SuppressWarnings("CanBeFinal")
        public boolean prePoweredEnabled = true;
        
        /** Chance for a pre-powered spawn (0.0 to 1.0) */
        public double prePoweredChance = 0.1; // 10%
        
        /** Enable napalm explosion (fire placement on destruction) */
        @SuppressWarnings("CanBeFinal")
        public boolean napalmExplosionEnabled = true;

        /** Radius for napalm fire placement */
        public int napalmRadius = 4;
        
        /** Fire duration in ticks */
        public int napalmFireDurationTicks = 100;
    }
    
    // ==================== SKELETON ====================
    public SkeletonConfig skeleton = new SkeletonConfig();
    
    public static class SkeletonConfig {
        /** Enable sniper accuracy */
        @SuppressWarnings("CanBeFinal")
        public boolean sniperAccuracyEnabled = true;
        
        /** Inaccuracy multiplier (lower = more accurate). 0.1 = 10x more accurate */
        public double accuracyMultiplier = 0.1;
        
        /** Arrow velocity multiplier for faster shots */
        public double arrowVelocityMultiplier = 2.0;
        
        /** Enable predictive aiming for moving targets */
        @SuppressWarnings("CanBeFinal")
        public boolean predictiveAiming = true;
    }
    
    // ==================== ENDERMAN ====================
    public EndermanConfig enderman = new EndermanConfig();
    
    public static class EndermanConfig {
        /** Enable player teleport behavior */
        @SuppressWarnings("CanBeFinal")
        public boolean teleportPlayerEnabled = true;
        
        /** Chance per AI step to teleport the current target (0.0 to 1.0) */
        public double teleportChance = 0.3; // 30%
        
        /** Cooldown between teleport attempts (ticks) */
        public int teleportCooldownTicks = 100;
        
        /** Teleport range for the player */
        public double teleportRadius = 8.0;
    }
    
    // ==================== ZOMBIE ====================
    public ZombieConfig zombie = new ZombieConfig();
    
    public static class ZombieConfig {
        /** Enable infection behavior */
        @SuppressWarnings("CanBeFinal")
        public boolean infectionEnabled = true;
        
        /** Chance to infect attacked entities (0.0 to 1.0) */
        public double infectionChance = 0.5; // 50%
        
        /** Enable zombie digging */
        @SuppressWarnings("CanBeFinal")
        public boolean diggingEnabled = true;

        /** Cooldown between digs (ticks) */
        public int digCooldownTicks = 5;
        
        /** Enable zombie scaffolding/pillaring */
        @SuppressWarnings("CanBeFinal")
        public boolean pillaringEnabled = true;
        
        /** Maximum pillar height */
        public int pillarMaxHeight = 10;
        
        /** Cooldown between pillar blocks (ticks) */
        public int pillarCooldownTicks = 4;
    }
    
    // ==================== COMBAT EVASION ====================
    public EvasionConfig evasion = new EvasionConfig();
    
    public static class EvasionConfig {
        /** Enable combat evasion (dodge incoming projectiles and hits) */
        @SuppressWarnings("CanBeFinal")
        public boolean enabled = true;
        
        /** Chance to evade when threat detected (0.0 to 1.0) */
        public double evasionChance = 0.4;
        
        /** Speed multiplier for evasion strafing */
        public double evasionSpeed = 1.5;
        
        /** Cooldown between evasion attempts (ticks) */
        public int evasionCooldownTicks = 20;
    }
    
    // ==================== SPIDER ====================
    public SpiderConfig spider = new SpiderConfig();
    
    public static class SpiderConfig {
        /** Enable web throwing behavior */
        @SuppressWarnings("CanBeFinal")
        public boolean webEnabled = true;
        
        /** Cooldown between web throws (ticks) */
        public int webCooldownTicks = 80; // 4 seconds
        
        /** Maximum range for web throwing */
        public double webRange = 8.0;
    }
    
    // ==================== SWIMMING MOBS ====================
    public SwimmingConfig swimming = new SwimmingConfig();
    
    public static class SwimmingConfig {
        /** Enable improved swimming behavior */
        @SuppressWarnings("CanBeFinal")
        public boolean enabled = true;
        
        /** Speed multiplier when in water */
        public double swimSpeedMultiplier = 1.5;
    }
    
    // ==================== GENERAL ====================
    public TargetingConfig targeting = new TargetingConfig();
    
    public static class TargetingConfig {
        /** Enable omniscience - mobs can always see players */
        @SuppressWarnings("CanBeFinal")
        public boolean omniscience = true;
        
        /** Enable smart target division - mobs will balance targeting across all threats */
        @SuppressWarnings("CanBeFinal")
        public boolean divideBetweenTargets = true;
        
        /** Enable mobs attacking villagers */
        @SuppressWarnings("CanBeFinal")
        public boolean attackVillagers = true;
        
        /** Enable mobs using their abilities against villagers (e.g., Enderman teleport) */
        @SuppressWarnings("CanBeFinal")
        public boolean useAbilitiesOnVillagers = true;
    }
    
    // ==================== CHAOS MODE ====================
    public ChaosConfig chaos = new ChaosConfig();
    
    public static class ChaosConfig {
        /** Server config: allow chaos mode to be used via command */
        @SuppressWarnings("CanBeFinal")
        public boolean allowChaosMode = false;
        
        /** Maximum attack radius for chaos mode (blocks) */
        public double attackRadius = 32.0;
        
        /** How often mobs re-evaluate targets in chaos mode (ticks) */
        public int retargetIntervalTicks = 40; // 2 seconds
        
        /** Allow mobs to attack their own species in chaos mode */
        @SuppressWarnings("CanBeFinal")
        public boolean sameSpeciesFighting = true;
    }
    
    // ==================== SINGLETON & IO ====================
    
    public static PelbeNorConfig get() {
        if (INSTANCE == null) {
            load();
        }
        return INSTANCE;
    }
    
    public static void load() {
        Path configPath = getConfigPath();
        
        if (Files.exists(configPath)) {
            try {
                String json = Files.readString(configPath);
                INSTANCE = GSON.fromJson(json, PelbeNorConfig.class);
                if (INSTANCE == null) {
                    INSTANCE = new PelbeNorConfig();
                }
                // Save back to add any new defaults
                save();
                PelbeNor.LOGGER.info("Loaded Smart Mobs config");
            } catch (IOException | JsonParseException e) {
                PelbeNor.LOGGER.error("Failed to load config, using defaults", e);
                INSTANCE = new PelbeNorConfig();
            }
        } else {
            INSTANCE = new PelbeNorConfig();
            save();
            PelbeNor.LOGGER.info("Created default Smart Mobs config");
        }
    }
    
    public static void save() {
        try {
            Path configPath = getConfigPath();
            Files.createDirectories(configPath.getParent());
            Files.writeString(configPath, GSON.toJson(INSTANCE));
        } catch (IOException e) {
            PelbeNor.LOGGER.error("Failed to save config", e);
        }
    }
    
    private static Path getConfigPath() {
        return FabricLoader.getInstance().getConfigDir().resolve("smart-mobs.json");
    }
}
