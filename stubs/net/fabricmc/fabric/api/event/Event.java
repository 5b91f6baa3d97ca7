// Stand-in for the Fabric API's event: it keeps the listeners for the stand-in launcher to call.
package net.fabricmc.fabric.api.event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Event<T> {
    /**
     * Fabric's Event exposes invoker() instead of this list.
     */
    public final List<T> listeners = new CopyOnWriteArrayList<>();

    public void register(T listener) {
        listeners.add(listener);
    }
}
