// Stand-in for the game's client: execute runs the task on the calling thread.
package net.minecraft.client;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.sounds.SoundManager;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    private final SoundManager soundManager = new SoundManager();
    public final Gui gui = new Gui();
    public volatile LocalPlayer player;

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    /**
     * Runs at once; the game queues tasks from other threads.
     */
    public void execute(Runnable task) {
        task.run();
    }

    public SoundManager getSoundManager() {
        return soundManager;
    }
}
