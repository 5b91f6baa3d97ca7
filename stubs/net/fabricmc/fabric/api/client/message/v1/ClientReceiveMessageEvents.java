// Stand-in for the Fabric API's client message events.
package net.fabricmc.fabric.api.client.message.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.network.chat.Component;

public final class ClientReceiveMessageEvents {
    public static final Event<AllowGame> ALLOW_GAME = new Event<>();

    public interface AllowGame {
        boolean allowReceiveGameMessage(Component message, boolean overlay);
    }
}
