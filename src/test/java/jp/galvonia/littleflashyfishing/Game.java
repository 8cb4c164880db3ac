package jp.galvonia.littleflashyfishing;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import net.minecraft.client.main.Main;

/**
 * The game with the mod, started as its main class starts it, in a new game directory, once for each
 * test class: every test class runs in a JVM of its own with the loader's agent.
 */
public final class Game {
    public static final Path DIRECTORY = Path.of(System.getProperty("java.io.tmpdir"), "game" + System.nanoTime());
    public static final Path CONFIG = DIRECTORY.resolve("config/little-flashy-fishing.json");
    /**
     * What the game printed and logged while it started.
     */
    public static final String START = output(() -> Main.start(DIRECTORY.toFile()));

    private Game() {
    }

    /**
     * Plays the commands as if typed, and returns what the game printed and logged meanwhile.
     */
    public static String run(String... commands) {
        return output(() -> {
            for (String command : commands) {
                Main.command(command);
            }
        });
    }

    public static String output(Action action) {
        PrintStream out = System.out;
        PrintStream err = System.err;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        PrintStream capture = new PrintStream(buffer, true, StandardCharsets.UTF_8);
        System.setOut(capture);
        System.setErr(capture);
        try {
            action.run();
        } catch (IOException exception) {
            throw new IllegalStateException(exception);
        } finally {
            System.setOut(out);
            System.setErr(err);
        }
        return buffer.toString(StandardCharsets.UTF_8);
    }

    public interface Action {
        void run() throws IOException;
    }
}
