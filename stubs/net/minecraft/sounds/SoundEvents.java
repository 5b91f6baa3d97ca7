// Stand-in for the game's sound list: only the sounds that the mod plays.
package net.minecraft.sounds;

import net.minecraft.core.Holder;

public final class SoundEvents {
    public static final SoundEvent ANVIL_LAND = new SoundEvent("block.anvil.land");
    public static final Holder<SoundEvent> NOTE_BLOCK_BELL = new Holder<>(new SoundEvent("block.note_block.bell"));
}
