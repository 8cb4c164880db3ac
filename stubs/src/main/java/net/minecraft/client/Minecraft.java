// Stand-in for Minecraft's client: the game directory, the world and player, the GUI, the sound
// manager, and the client tick.
package net.minecraft.client;

import java.io.File;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.sounds.SoundManager;

public class Minecraft {
    private static Minecraft instance;

    public final File gameDirectory;
    public final Gui gui = new Gui();
    public final Font font = new Font();
    private final SoundManager soundManager = new SoundManager();
    public LocalPlayer player;
    public ClientLevel level;

    public Minecraft(File gameDirectory) {
        this.gameDirectory = gameDirectory;
        instance = this;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public SoundManager getSoundManager() {
        return soundManager;
    }

    /**
     * This only fires the end-of-tick handlers, whereas the game's tick first updates the world,
     * screen and sounds.
     */
    public void tick() {
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }
}
