// Stand-in for Mod Menu's ModMenuApi: the "modmenu" entrypoint.
package com.terraformersmc.modmenu.api;

import net.minecraft.client.gui.screens.Screen;

public interface ModMenuApi {
    ConfigScreenFactory<? extends Screen> getModConfigScreenFactory();
}
