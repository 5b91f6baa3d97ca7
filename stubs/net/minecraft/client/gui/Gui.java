// Stand-in for the game's HUD: it prints each title and subtitle and keeps the last of each.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class Gui {
    public volatile Component title, subtitle;

    /**
     * Ignored; the game uses these to time titles.
     */
    public void setTimes(int fadeIn, int stay, int fadeOut) {
    }

    public void setTitle(Component title) {
        this.title = title;
        System.out.println("title: " + title.getString());
    }

    public void setSubtitle(Component subtitle) {
        this.subtitle = subtitle;
        System.out.println("subtitle: " + subtitle.getString());
    }
}
