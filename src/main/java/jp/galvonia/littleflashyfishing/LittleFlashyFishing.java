/*
 * Logs one info line when the mod's common initializer runs; MOD_ID also names the shared logger,
 * and nothing else is registered here.
 */
package jp.galvonia.littleflashyfishing;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LittleFlashyFishing implements ModInitializer {
	public static final String MOD_ID = "little-flashy-fishing";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		LOGGER.info("Little Flashy Fishing initialized");
	}
}
