/*
 * Tests the mod end to end: it loads the mod through the stub launcher's loadMods, feeds it text
 * events through Main.event, and then reads what the mod left on the shared Minecraft instance,
 * namely the last title and subtitle on its Gui and the sounds its SoundManager recorded. Each
 * test starts with a fresh player, no bobber and cleared outputs, so nothing left over from one
 * test can pass for a notification in the next. Sounds may come after the title, so the checks on
 * them poll instead of reading at once.
 */
package com.example.fishnotifier;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// Drives the mod through the stand-in launcher, as the game and the loader would.
class FishNotifierClientTest {

    private static final Minecraft client = Minecraft.getInstance();
    private static final List<SimpleSoundInstance> played = client.getSoundManager().played;
    private static final String TERM = "LusíadasCraft ➤ Pescaste um Caranguejo!";

    @BeforeAll
    static void loadMod() throws Exception {
        Main.loadMods();
    }

    @BeforeEach
    void noBobber() {
        client.player = new LocalPlayer(0, 64, 0);
        // The reel line drops any hook and still fires a tick, so the mod sees a tick with no
        // bobber before the test begins.
        Main.event("reel");
        client.gui.title = client.gui.subtitle = null;
        played.clear();
    }

    private static void assertNotified(String icon, String key, int rings, SoundEvent sound) throws Exception {
        assertEquals(icon, client.gui.title.getString());
        // text() gives the translation key itself, whereas getString would give the loaded en_us
        // text.
        assertEquals(key, client.gui.subtitle.text());
        // Polls up to 200 × 50 ms, about 10 s, and stops as soon as the expected number of sounds
        // has been recorded.
        for (int i = 0; i < 200 && played.size() < rings; i++) {
            Thread.sleep(50);
        }
        assertEquals(rings, played.size());
        assertTrue(played.stream().allMatch(ring -> ring.sound() == sound));
        client.gui.title = client.gui.subtitle = null;
        played.clear();
    }

    private static void assertBite() throws Exception {
        assertNotified("🐟", "fishnotifier.overlay.generic", 2, SoundEvents.NOTE_BLOCK_BELL.value());
    }

    private static void castAndDip(int stillTicks) {
        Main.event("cast");
        for (int i = 0; i < stillTicks; i++) {
            Main.event("tick 0");
        }
        // A vertical motion of -0.5 after still ticks is the dip that the test expects the mod to
        // treat as a bite.
        Main.event("tick -0.5");
    }

    @Test
    void chatLineWithTheTermNotifies() throws Exception {
        Main.event("chat a message from the server");
        assertNull(client.gui.title);
        Main.event("chat [Server] " + TERM.toUpperCase() + " well done");
        assertNotified("🦀", "fishnotifier.overlay.caught", 3, SoundEvents.ANVIL_LAND);
    }

    @Test
    void logLineWithTheTermNotifies() throws Exception {
        Main.event("log " + TERM);
        assertNotified("🦀", "fishnotifier.overlay.caught", 3, SoundEvents.ANVIL_LAND);
    }

    @Test
    void dipOfASettledBobberNotifiesOncePerCast() throws Exception {
        castAndDip(15);
        assertBite();
        Main.event("tick -0.5");
        assertNull(client.gui.title);
        castAndDip(15);
        assertBite();
    }

    @Test
    void biteIsArmedOnlyAfterFifteenStillTicksInARow() {
        // The dip after 14 still ticks ends the run, so the 14 ticks that follow do not add up to
        // 15.
        castAndDip(14);
        for (int i = 0; i < 14; i++) {
            Main.event("tick 0");
        }
        Main.event("tick -0.5");
        assertNull(client.gui.title);
    }

    @Test
    void ringDueAfterThePlayerLeftIsDropped() throws Exception {
        Main.event("chat " + TERM);
        client.player = null;
        // Past the last ring, 1 s after the notification.
        Thread.sleep(2000);
        assertTrue(played.size() < 3);
    }
}
