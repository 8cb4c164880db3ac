// Stand-in for Minecraft's client main class: starts the game with its mods in a world, then plays the
// commands typed on standard input and prints what the player sees and hears.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import com.terraformersmc.modmenu.ModMenu;

import net.fabricmc.loader.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.locale.Language;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.projectile.FishingHook;

public final class Main {
    private static Minecraft client;
    private static FishingHook hook;
    private static String nameTag = "none, hidden";

    public static void main(String[] args) throws IOException {
        // Only a leading --gameDir pair is read here, while Minecraft's Main parses many options
        // given in any order.
        start(new File(args.length > 1 && args[0].equals("--gameDir") ? args[1] : "."));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && !line.trim().equals("quit"); line = in.readLine()) {
            command(line.trim());
        }
    }

    public static void start(File gameDirectory) throws IOException {
        client = new Minecraft(gameDirectory);
        Language.load("minecraft");
        command("join");
        FabricLoader.start();
    }

    /**
     * Minecraft's Main has no such command reader; here the game is driven from standard input,
     * one command per line, with results printed rather than drawn or played.
     */
    public static void command(String line) {
        String[] words = line.split(" +");
        try {
            switch (words[0]) {
                case "cast" -> level().addEntity(hook = new FishingHook(client.player, client.player.getX() + 3.0D,
                        client.player.getY(), client.player.getZ()));
                case "bite", "calm" -> hook().onSyncedDataUpdated(words[0].equals("bite"));
                case "tick" -> {
                    for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--) {
                        client.tick();
                        showNameTag();
                    }
                }
                case "reel" -> level().removeEntity(hook());
                case "sound" -> level().playLocalSound(client.player.getX(), client.player.getY(),
                        client.player.getZ(), new SoundEvent(Identifier.withDefaultNamespace(words[1])),
                        SoundSource.PLAYERS, 1.0F, 1.0F, false);
                case "leave" -> {
                    client.level = null;
                    client.player = null;
                    hook = null;
                }
                case "join" -> {
                    hook = null;
                    client.level = new ClientLevel();
                    client.player = new LocalPlayer(0.0D, 64.0D, 0.0D);
                    client.level.addEntity(client.player);
                }
                case "settings" -> ModMenu.openConfigScreen("little-flashy-fishing");
                case "click" -> widget(words[1]).onClick();
                case "slide" -> ((AbstractSliderButton) widget(words[1])).setValue(Double.parseDouble(words[2]));
                default -> throw new IllegalStateException("unknown command: " + line);
            }
        } catch (NumberFormatException | IndexOutOfBoundsException | ClassCastException exception) {
            System.out.println("bad number in: " + line);
            return;
        } catch (IllegalStateException exception) {
            System.out.println(exception.getMessage());
            return;
        }
        showNameTag();
        if (words[0].matches("settings|click|slide")) {
            showScreen();
        }
    }

    private static ClientLevel level() {
        if (client.level == null) {
            throw new IllegalStateException("not in a world");
        }
        return client.level;
    }

    private static FishingHook hook() {
        if (hook == null || !hook.isAlive()) {
            throw new IllegalStateException("no hook is out");
        }
        return hook;
    }

    private static AbstractWidget widget(String number) {
        if (client.gui.screen == null) {
            throw new IllegalStateException("no screen is open");
        }
        return client.gui.screen.widgets.get(Integer.parseInt(number) - 1);
    }

    private static void showNameTag() {
        boolean out = hook != null && hook.isAlive();
        String tag = (out && hook.getCustomName() != null ? hook.getCustomName() : "none")
                + (out && hook.isCustomNameVisible() ? ", visible" : ", hidden");
        if (!tag.equals(nameTag)) {
            System.out.println("name tag: " + (nameTag = tag));
        }
    }

    private static void showScreen() {
        if (client.gui.screen == null) {
            System.out.println("screen: none");
            return;
        }
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        client.gui.screen.extractRenderState(graphics, 0, 0, 0.0F);
        System.out.println(graphics);
    }
}
