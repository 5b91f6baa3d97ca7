// Stand-in for the game's and the Fabric loader's start: it loads the mods that
// fabric.mod.json names and feeds them game events from standard input (chat TEXT, log TEXT, cast, tick VY, reel).
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.util.Collections;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.phys.Vec3;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import static java.nio.charset.StandardCharsets.UTF_8;

public final class Main {
    private static final Logger LOGGER = LogManager.getLogger("Minecraft");

    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(System.out, true, UTF_8));
        loadMods();
        Minecraft.getInstance().player = new LocalPlayer(0, 64, 0);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            event(line);
        }
        // The last ring comes 1 s after its notification.
        Thread.sleep(1500);
    }

    public static void loadMods() throws Exception {
        for (URL url : Collections.list(Main.class.getClassLoader().getResources("fabric.mod.json"))) {
            JsonObject mod = readJson(url.openStream());
            InputStream lang = Main.class.getResourceAsStream("/assets/" + mod.get("id").getAsString() + "/lang/en_us.json");
            if (lang != null) {
                readJson(lang).entrySet().forEach(e -> Component.LANGUAGE.put(e.getKey(), e.getValue().getAsString()));
            }
            for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("client")) {
                Class<?> type = Class.forName(entrypoint.getAsString());
                ((ClientModInitializer) type.getDeclaredConstructor().newInstance()).onInitializeClient();
            }
        }
    }

    private static JsonObject readJson(InputStream in) {
        return JsonParser.parseReader(new InputStreamReader(in, UTF_8)).getAsJsonObject();
    }

    public static void event(String line) {
        Minecraft client = Minecraft.getInstance();
        String[] words = line.split(" ", 2);
        String text = words.length > 1 ? words[1] : "";
        switch (words[0]) {
            case "chat" -> {
                // Unlike Fabric, where a listener returning false stops the rest and hides the
                // message, this calls every listener, ignores what each returns and always logs
                // the line.
                ClientReceiveMessageEvents.ALLOW_GAME.listeners
                        .forEach(listener -> listener.allowReceiveGameMessage(Component.literal(text), false));
                // The game logs each chat line too.
                LOGGER.info("[CHAT] " + text);
            }
            case "log" -> LOGGER.info(text);
            case "cast" -> client.player.fishing = new FishingHook();
            case "tick", "reel" -> {
                FishingHook hook = client.player.fishing;
                if (words[0].equals("reel")) {
                    client.player.fishing = null;
                } else if (hook != null) {
                    hook.setDeltaMovement(new Vec3(0, Double.parseDouble(text), 0));
                }
                // In the game this event fires at the end of every client tick; here it fires only
                // once per tick or reel line, so no time passes between lines.
                ClientTickEvents.END_CLIENT_TICK.listeners.forEach(listener -> listener.onEndTick(client));
            }
        }
    }
}
