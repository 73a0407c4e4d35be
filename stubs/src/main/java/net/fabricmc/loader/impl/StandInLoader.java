// Stand-in for Fabric Loader's launcher: a Java agent that applies the mod's mixins with the real Mixin, and the start that runs the main entrypoints.
package net.fabricmc.loader.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;

import net.fabricmc.api.ModInitializer;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;

public class StandInLoader implements ClassFileTransformer {
	private final IMixinTransformer transformer;

	private StandInLoader(IMixinTransformer transformer) {
		this.transformer = transformer;
	}

	public static void premain(String args, Instrumentation instrumentation) throws Exception {
		System.setProperty("mixin.service", StandInMixinService.class.getName());
		MixinBootstrap.init();
		for (JsonElement config : modJson().getAsJsonArray("mixins")) {
			Mixins.addConfiguration(config.getAsString());
		}
		MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.SERVER);
		Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
		gotoPhase.setAccessible(true);
		gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
		instrumentation.addTransformer(new StandInLoader(StandInMixinService.transformerFactory.createTransformer()));
	}

	@Override
	public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
		// Only classes under net/minecraft are passed to Mixin, whereas Fabric Loader's class
		// loader can apply mixins to any game or mod class.
		if (name == null || !name.startsWith("net/minecraft/")) return null;
		try {
			String className = name.replace('/', '.');
			return transformer.transformClassBytes(className, className, bytes);
		} catch (Throwable t) {
			// The JVM would drop this and load the class unpatched
			t.printStackTrace();
			Runtime.getRuntime().halt(1);
			return null;
		}
	}

	/**
	 * Only main entrypoints run here; Fabric Loader on a server also runs the server ones.
	 */
	public static void start() throws ReflectiveOperationException {
		for (JsonElement entrypoint : modJson().getAsJsonObject("entrypoints").getAsJsonArray("main")) {
			((ModInitializer) Class.forName(entrypoint.getAsString()).getDeclaredConstructor().newInstance()).onInitialize();
		}
	}

	private static JsonObject modJson() {
		return JsonParser.parseReader(new InputStreamReader(
				ClassLoader.getSystemResourceAsStream("fabric.mod.json"), StandardCharsets.UTF_8)).getAsJsonObject();
	}
}
