// Stand-in for Minecraft's StatusEffectInstance (class_1293): an effect that runs out after its duration in ticks.
package net.minecraft;

public class class_1293 {
	final String effect;
	int duration;

	public class_1293(String effect, int duration, int amplifier, boolean ambient, boolean showParticles) {
		this.effect = effect;
		this.duration = duration;
	}
}
