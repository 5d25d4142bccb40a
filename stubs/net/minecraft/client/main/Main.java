package net.minecraft.client.main;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Locale;

import javax.imageio.ImageIO;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1041;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_286;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4184;
import net.minecraft.class_437;
import net.minecraft.class_4587;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_7923;

/**
 * Stand-in for the game's start under Fabric Loader. It does the game's part and no more: reads
 * fabric.mod.json from the class path, creates and calls the "main" then the "client" entrypoints,
 * loads the mod's English lang file, and makes a client with a 428x240 GUI window and a world of
 * air with the player at 0 64 0. Then it takes one command a line:
 * block X Y Z ID, tick N, press K, release K (GLFW key codes), type TEXT, click X Y,
 * drag X1 Y1 X2 Y2, scroll X Y V, frame, shot FILE, screen.
 */
public final class Main {
    /** The GUI size of the window, in GUI pixels. */
    private static final int WIDTH = 428;
    private static final int HEIGHT = 240;

    public final class_310 client;
    private final PrintStream out;

    public Main(Path gameDir, PrintStream out) throws IOException, ReflectiveOperationException {
        this.out = out;
        FabricLoader.getInstance().setGameDir(gameDir);
        ClientTickEvents.END_CLIENT_TICK.clear();
        WorldRenderEvents.AFTER_TRANSLUCENT.clear();

        JsonObject mod = readJson("/fabric.mod.json").getAsJsonObject();
        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        for (JsonElement name : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) create(name.getAsString())).onInitialize();
        }
        for (JsonElement name : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) create(name.getAsString())).onInitializeClient();
        }
        String lang = "/assets/" + mod.get("id").getAsString() + "/lang/en_us.json";
        readJson(lang).getAsJsonObject().entrySet()
                .forEach(e -> class_2561.LANGUAGE.put(e.getKey(), e.getValue().getAsString()));

        client = new class_310(new class_1041(WIDTH, HEIGHT));
        client.field_1687 = new class_638();
        client.field_1724 = new class_746(new class_2338(0, 64, 0));
    }

    private static JsonElement readJson(String resource) throws IOException {
        try (Reader reader = new InputStreamReader(Main.class.getResourceAsStream(resource), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader);
        }
    }

    private static Object create(String className) throws ReflectiveOperationException {
        return Class.forName(className).getDeclaredConstructor().newInstance();
    }

    public static void main(String[] args) throws Exception {
        Main game = new Main(Path.of(args.length > 0 ? args[0] : "run"), System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            try {
                game.run(line);
            } catch (RuntimeException | IOException e) {
                System.out.println("error: " + line + ": " + e);
            }
        }
    }

    /** Runs each command line in turn; the open screen is drawn after each, as in the game's frames. */
    public void run(String... lines) throws IOException {
        for (String line : lines) {
            command(line.strip());
            draw(1);
        }
    }

    /** Draws the open screen, if any, onto a new image of the window at the given scale. */
    public BufferedImage draw(int scale) {
        BufferedImage image = new BufferedImage(WIDTH * scale, HEIGHT * scale, BufferedImage.TYPE_INT_RGB);
        if (client.field_1755 != null) client.field_1755.method_25394(new class_332(image, scale), -1, -1, 0f);
        return image;
    }

    private void command(String line) throws IOException {
        String[] a = line.split(" +");
        class_437 screen = client.field_1755;
        if (line.isEmpty() || line.startsWith("#")) return;
        if (screen == null && line.matches("(type|click|drag|scroll)\\b.*")) {
            out.println("no screen: " + line);
            return;
        }
        switch (a[0]) {
            case "block" -> {
                class_2960 id = class_2960.method_12829(a[4]);
                if (!class_7923.field_41175.method_10250(id)) throw new IllegalArgumentException("unknown block " + a[4]);
                class_2248 block = class_7923.field_41175.method_10223(id);
                client.field_1687.method_8501(new class_2338(num(a[1]), num(a[2]), num(a[3])), block.method_9564());
            }
            case "tick" -> {
                for (int i = 0; i < num(a[1]); i++) ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
            }
            case "press" -> {
                client.method_22683().keysDown.add(num(a[1]));
                if (screen != null) screen.method_25404(num(a[1]), 0, 0);
            }
            case "release" -> client.method_22683().keysDown.remove(num(a[1]));
            case "type" -> {
                for (char c : line.substring(5).toCharArray()) client.field_1755.method_25400(c, 0);
            }
            case "click" -> {
                screen.method_25402(num(a[1]), num(a[2]), 0);
                // The button comes up on whatever screen is open by then, as in the game.
                if (client.field_1755 != null) client.field_1755.method_25406(num(a[1]), num(a[2]), 0);
            }
            case "drag" -> {
                int x1 = num(a[1]), y1 = num(a[2]), x2 = num(a[3]), y2 = num(a[4]);
                screen.method_25402(x1, y1, 0);
                screen.method_25403(x2, y2, 0, x2 - x1, y2 - y1);
                screen.method_25406(x2, y2, 0);
            }
            case "scroll" -> screen.method_25401(num(a[1]), num(a[2]), 0, Double.parseDouble(a[3]));
            case "frame" -> frame();
            case "shot" -> {
                ImageIO.write(draw(2), "png", Path.of(a[1]).toFile());
                out.println("shot: " + a[1]);
            }
            case "screen" -> out.println(screen == null ? "screen: none"
                    : "screen: " + screen.getClass().getName() + " \"" + screen.method_25440().getString() + "\"");
            default -> out.println("unknown command: " + line);
        }
    }

    private static int num(String s) {
        return Integer.parseInt(s);
    }

    /** Renders one world frame and prints each box drawn: the block under its centre and its RGBA. */
    private void frame() {
        class_286.DRAWN.clear();
        class_2338 feet = client.field_1724.method_24515();
        class_243 eye = new class_243(feet.method_10263() + 0.5, feet.method_10264() + 1.62, feet.method_10260() + 0.5);
        class_4587 matrices = new class_4587();
        WorldRenderEvents.AFTER_TRANSLUCENT.invoker().afterTranslucent(new WorldRenderContext() {
            @Override
            public class_4184 camera() {
                return new class_4184(eye);
            }

            @Override
            public class_4587 matrixStack() {
                return matrices;
            }
        });
        out.println("frame: " + class_286.DRAWN.size() + " boxes");
        for (class_286.Drawn drawn : class_286.DRAWN) {
            // Boxes come camera-relative; adding the camera back gives world coordinates.
            class_238 b = drawn.box().box();
            out.printf(Locale.ROOT, "box %d %d %d rgba %.2f %.2f %.2f %.2f line %.1f depth-test %s%n",
                    (int) Math.floor((b.field_1323 + b.field_1320) / 2 + eye.field_1352),
                    (int) Math.floor((b.field_1322 + b.field_1325) / 2 + eye.field_1351),
                    (int) Math.floor((b.field_1321 + b.field_1324) / 2 + eye.field_1350),
                    drawn.box().r(), drawn.box().g(), drawn.box().b(), drawn.box().a(),
                    drawn.lineWidth(), drawn.depthTest() ? "on" : "off");
        }
    }
}
