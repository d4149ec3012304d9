// Stand-in (Minecraft).
package net.minecraft.server.players;

import java.util.*;
import net.minecraft.network.chat.Component;

public abstract class PlayerList {
    public final List<String> broadcasts = new ArrayList<>();
    /**
     * The action-bar flag is ignored.
     */
    public void m_240416_(Component message, boolean actionBar) { broadcasts.add(message.toString()); }
}
