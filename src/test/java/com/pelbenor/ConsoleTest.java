/*
 * Drives the mod through TestServer.console, which runs one command at a given permission level
 * against the shared server and returns what it printed, and through direct calls on the config
 * and ChaosManager. The config file and the chaos state live as long as the JVM and are shared by
 * every test. Tests that edit the config or its file therefore delete the file and call load again
 * before they end.
 */
package com.pelbenor;

import static com.pelbenor.TestServer.CONFIG;
import static com.pelbenor.TestServer.SERVER;
import static com.pelbenor.TestServer.console;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.pelbenor.chaos.ChaosManager;
import com.pelbenor.config.PelbeNorConfig;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;

import net.minecraft.class_3218;

import org.junit.jupiter.api.Test;

/** Start and config, the chaos and reload commands, and server stopping, through the console of the stand-in server. */
class ConsoleTest {
	@Test
	void firstStartWritesDefaultsAndMalformedFileFallsBackToThem() throws IOException {
		// The file must equal the default object as serialized by Gson, compared as parsed JSON
		// trees so that whitespace does not matter.
		assertEquals(new Gson().toJsonTree(new PelbeNorConfig()), JsonParser.parseString(Files.readString(CONFIG)));

		// A cut-off object, so load cannot parse it.
		Files.writeString(CONFIG, "{ \"chaos\": ");
		// System.err is swapped for a buffer to catch the warning, and the finally block restores
		// it and deletes the broken file even if load throws.
		PrintStream log = System.err;
		ByteArrayOutputStream err = new ByteArrayOutputStream();
		System.setErr(new PrintStream(err, true));
		try {
			PelbeNorConfig.load();
		} finally {
			System.setErr(log);
			Files.delete(CONFIG);
		}
		assertTrue(err.toString().contains("Failed to load config, using defaults"));
		assertEquals(32.0, PelbeNorConfig.get().chaos.attackRadius);
		// With no file on disk again, this restores defaults for later tests.
		PelbeNorConfig.load();
	}

	@Test
	void chaosCommands() {
		// With allowChaosMode at its loaded value, enabling is refused with this two-line text and
		// the overworld stays off; status prints 3 lines then, against 6 once chaos is active.
		assertEquals("Chaos mode is disabled in the config!\nSet \"allowChaosMode\": true in smart-mobs.json to allow it.\n",
				console(4, "pelbenor chaos enable"));
		assertEquals(3, console(4, "pelbenor chaos status").lines().count());
		assertFalse(ChaosManager.isEnabled(SERVER.overworld));

		PelbeNorConfig.get().chaos.allowChaosMode = true;
		assertEquals("CHAOS MODE ACTIVATED! All mobs are now hostile to everything!\n", console(4, "pelbenor chaos enable"));
		assertTrue(ChaosManager.isEnabled(SERVER.overworld));
		// Enabling and disabling twice each checks the repeated case, which must report the
		// current state instead of toggling.
		assertEquals("Chaos mode is already active in this dimension!\n", console(4, "pelbenor chaos enable"));
		assertEquals(6, console(4, "pelbenor chaos status").lines().count());
		assertEquals("Chaos mode deactivated. Mobs returning to normal behavior.\n", console(4, "pelbenor chaos disable"));
		assertFalse(ChaosManager.isEnabled(SERVER.overworld));
		assertEquals("Chaos mode is not active in this dimension.\n", console(4, "pelbenor chaos disable"));
		PelbeNorConfig.load();
	}

	@Test
	void sourceBelowGamemastersCannotRunPelbenor() {
		// Level 1 gets the unknown-command text while level 2 gets the status, so the pelbenor
		// requirement is met from level 2.
		assertTrue(console(1, "pelbenor chaos status").startsWith("Unknown or incomplete command"));
		assertTrue(console(2, "pelbenor chaos status").startsWith("--- Chaos Mode Status ---"));
	}

	@Test
	void reloadPutsTheEditedFileInForceAndSavesMissingKeys() throws IOException {
		// A partial file: reload must apply its one key and write the missing keys back, shown
		// here by the default prePoweredChance of 0.1 in the rewritten file.
		Files.writeString(CONFIG, "{\"chaos\": {\"allowChaosMode\": true}}");
		assertEquals("Smart Mobs config reloaded!\n", console(4, "pelbenor reload"));
		assertTrue(PelbeNorConfig.get().chaos.allowChaosMode);
		assertTrue(Files.readString(CONFIG).contains("\"prePoweredChance\": 0.1"));
		Files.delete(CONFIG);
		PelbeNorConfig.load();
	}

	@Test
	void serverStoppingClearsChaosInEveryDimension() {
		class_3218 nether = new class_3218("minecraft:the_nether");
		// Chaos is on in two worlds before the stop, and the stop must clear both.
		ChaosManager.enable(SERVER.overworld);
		ChaosManager.enable(nether);
		SERVER.stop();
		assertFalse(ChaosManager.isEnabled(SERVER.overworld));
		assertFalse(ChaosManager.isEnabled(nether));
	}
}
