package com.tallarel.client.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.tallarel.client.Tallarel2Client;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;

/** The mod's settings, kept as JSON in the game's config folder, in tallarel2.json. */
public class ModConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final String FILE = Tallarel2Client.MOD_ID + ".json";

    public boolean enabled = true;
    /** Scan radius in blocks, one of ConfigScreen's RADIUS_STEPS. */
    public int radius = 32;
    /** GLFW code of the key that opens the menu; 75 is K. */
    public int menuKeyCode = 75;
    public float lineWidth = 2f;
    /** Settings per block id, in the order the blocks were added. */
    public Map<String, BlockSettings> blocks = new LinkedHashMap<>();

    /** With no file, the defaults above. */
    public static ModConfig load() {
        ModConfig config = read(FILE, ModConfig.class);
        return config != null ? config : new ModConfig();
    }

    public void save() {
        write(FILE, this);
    }

    /** Reads the named file of the config folder; null when there is none or it can't be read. */
    public static <T> T read(String fileName, Class<T> type) {
        Path path = FabricLoader.getInstance().getConfigDir().resolve(fileName);
        if (!Files.exists(path)) return null;
        try (Reader reader = Files.newBufferedReader(path)) {
            return GSON.fromJson(reader, type);
        } catch (IOException | JsonParseException e) {
            Tallarel2Client.LOGGER.error("[TallaRel] Could not read {}", path, e);
            return null;
        }
    }

    /** Writes the named file of the config folder. A failure is logged and the game goes on. */
    public static void write(String fileName, Object config) {
        Path path = FabricLoader.getInstance().getConfigDir().resolve(fileName);
        try {
            Files.createDirectories(path.getParent());
            Files.writeString(path, GSON.toJson(config));
        } catch (IOException e) {
            Tallarel2Client.LOGGER.error("[TallaRel] Could not save {}", path, e);
        }
    }
}
