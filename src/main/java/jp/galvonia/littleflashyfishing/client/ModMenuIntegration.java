/*
 * Hands the settings screen to the Mod Menu API; the factory is the constructor reference, so each
 * request builds a new FishingSettingsScreen from the parent screen it receives.
 */
package jp.galvonia.littleflashyfishing.client;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import jp.galvonia.littleflashyfishing.client.gui.FishingSettingsScreen;

import net.minecraft.client.gui.screens.Screen;

public final class ModMenuIntegration implements ModMenuApi {
    @Override
    public ConfigScreenFactory<? extends Screen> getModConfigScreenFactory() {
        return FishingSettingsScreen::new;
    }
}
