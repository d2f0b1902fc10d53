/*
 * Holds the mod's settings as one mutable static instance, persisted as JSON through Gson in the
 * loader's config directory. load replaces INSTANCE with the file's contents, or writes the
 * defaults when no file exists, and save writes whatever INSTANCE currently holds. The nested
 * enums supply labels for the screen, numeric parameters for spawning, and a wrapping next() for
 * cycling. Gson stores enums by constant name, so renaming a constant makes old files fall back to
 * that field's default.
 */
package com.beltedex.chinahat.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Objects;

import net.fabricmc.loader.api.FabricLoader;

public final class ChinaHatConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path PATH = FabricLoader.getInstance()
            .getConfigDir()
            .resolve("vxv-china-hat.json");

    /**
     * Reassigned by load, so callers should read INSTANCE each time rather than keep a reference.
     */
    public static ChinaHatConfig INSTANCE = new ChinaHatConfig();

    public boolean hatEnabled = true;
    public ColorMode colorMode = ColorMode.RED_BLUE;
    public HatQuality hatQuality = HatQuality.MEDIUM;

    public boolean starsEnabled = true;
    public StarDensity starDensity = StarDensity.LOW;
    public StarRadius starRadius = StarRadius.NORMAL;

    /**
     * Private, yet Gson still builds instances through it, so keys absent from the file keep these
     * initializer values.
     */
    private ChinaHatConfig() {
    }

    public static void load() {
        try {
            if (Files.exists(PATH)) {
                try (Reader reader = Files.newBufferedReader(PATH)) {
                    ChinaHatConfig loaded = GSON.fromJson(reader, ChinaHatConfig.class);
                    // A file whose JSON parses to null, such as an empty one, leaves the current
                    // INSTANCE untouched.
                    if (loaded != null) {
                        // Gson reads unknown or null constants as null; those keep their defaults.
                        ChinaHatConfig defaults = new ChinaHatConfig();
                        loaded.colorMode = Objects.requireNonNullElse(loaded.colorMode, defaults.colorMode);
                        loaded.hatQuality = Objects.requireNonNullElse(loaded.hatQuality, defaults.hatQuality);
                        loaded.starDensity = Objects.requireNonNullElse(loaded.starDensity, defaults.starDensity);
                        loaded.starRadius = Objects.requireNonNullElse(loaded.starRadius, defaults.starRadius);
                        INSTANCE = loaded;
                    }
                }
            } else {
                // On first run this writes the defaults, so the file exists for later edits.
                save();
            }
        } catch (Exception ignored) {
            // Malformed JSON or a read failure resets the settings to defaults in memory without
            // rewriting the file, so the bad file stays on disk.
            INSTANCE = new ChinaHatConfig();
        }
    }

    public static void save() {
        try {
            // Creates the config directory if it is missing before opening the writer. Only
            // IOException is caught, and a failed write leaves the in-memory settings as they are.
            Files.createDirectories(PATH.getParent());
            try (Writer writer = Files.newBufferedWriter(PATH)) {
                GSON.toJson(INSTANCE, writer);
            }
        } catch (IOException ignored) {
        }
    }

    public enum ColorMode {
        RED_BLUE("Red + Blue", 0xFF3030, 0x2F6BFF),
        RED("Red", 0xFF3030, 0xFF3030),
        BLUE("Blue", 0x2F6BFF, 0x2F6BFF),
        PURPLE("Purple", 0xA855F7, 0xA855F7),
        CYAN("Cyan", 0x22D3EE, 0x22D3EE),
        GREEN("Green", 0x3EE878, 0x3EE878),
        GOLD("Gold", 0xFFD34E, 0xFFD34E),
        WHITE("White", 0xF4F7FF, 0xF4F7FF);

        public final String label;
        public final int primary;
        public final int secondary;

        ColorMode(String label, int primary, int secondary) {
            this.label = label;
            this.primary = primary;
            this.secondary = secondary;
        }

        public ColorMode next() {
            ColorMode[] values = values();
            // Wraps past the last constant: WHITE.next() is RED_BLUE.
            return values[(ordinal() + 1) % values.length];
        }

        public int colorForSegment(int segment) {
            // Picks by the low bit: segment 0 gets primary and segment 3 gets secondary.
            // Single-colour modes return the same value either way.
            return (segment & 1) == 0 ? primary : secondary;
        }
    }

    public enum HatQuality {
        LOW("Low", 16),
        MEDIUM("Medium", 24),
        HIGH("High", 32);

        public final String label;
        public final int segments;

        HatQuality(String label, int segments) {
            this.label = label;
            this.segments = segments;
        }

        public HatQuality next() {
            HatQuality[] values = values();
            return values[(ordinal() + 1) % values.length];
        }
    }

    public enum StarDensity {
        // Every N client ticks. Client ticks are 20/second.
        LOW("Low", 7, 1),
        MEDIUM("Medium", 5, 1),
        HIGH("High", 3, 1);

        public final String label;
        /**
         * ChinaHatClient uses this as a modulo divisor, so it must stay positive. amount is the
         * number of stars spawned on each matching tick.
         */
        public final int intervalTicks;
        public final int amount;

        StarDensity(String label, int intervalTicks, int amount) {
            this.label = label;
            this.intervalTicks = intervalTicks;
            this.amount = amount;
        }

        public StarDensity next() {
            StarDensity[] values = values();
            return values[(ordinal() + 1) % values.length];
        }
    }

    public enum StarRadius {
        CLOSE("Close", 0.65D),
        NORMAL("Normal", 1.0D),
        WIDE("Wide", 1.35D);

        public final String label;
        /**
         * Upper bound of the spawn radius around the player. It must stay above the 0.35 lower
         * bound used in ChinaHatClient.
         */
        public final double blocks;

        StarRadius(String label, double blocks) {
            this.label = label;
            this.blocks = blocks;
        }

        public StarRadius next() {
            StarRadius[] values = values();
            return values[(ordinal() + 1) % values.length];
        }
    }
}
