/*
 * Client entry point: reads the settings file first, then hooks FishingEffects.tick onto the end
 * of every client tick, so the first tick already sees the loaded settings.
 */
package jp.galvonia.littleflashyfishing.client;

import jp.galvonia.littleflashyfishing.client.config.FishingConfig;
import jp.galvonia.littleflashyfishing.client.effect.FishingEffects;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

public class LittleFlashyFishingClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
		FishingConfig.load();
		ClientTickEvents.END_CLIENT_TICK.register(FishingEffects::tick);
	}
}
