// Stand-in for the game's sound engine: it prints each sound and keeps what it played.
package net.minecraft.client.sounds;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.client.resources.sounds.SimpleSoundInstance;

public class SoundManager {
    public final List<SimpleSoundInstance> played = new CopyOnWriteArrayList<>();

    public void play(SimpleSoundInstance sound) {
        played.add(sound);
        System.out.println("sound: " + sound.sound().name() + " volume " + sound.volume() + " pitch " + sound.pitch());
    }
}
