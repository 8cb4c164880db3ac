// Stand-in for Mod Menu's config button: opens a mod's settings screen over the current one.
package com.terraformersmc.modmenu;

import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.loader.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;

public final class ModMenu {
    public static void openConfigScreen(String modId) {
        Gui gui = Minecraft.getInstance().gui;
        for (ModMenuApi api : FabricLoader.entrypoints(modId, "modmenu", ModMenuApi.class)) {
            gui.setScreen(api.getModConfigScreenFactory().create(gui.screen));
        }
    }
}
