// Stand-in (Minecraft).
package net.minecraft.server.level;

import java.util.*;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final List<String> actionBar = new ArrayList<>();
    public ServerPlayer(ServerLevel level) { super(level); }
    /**
     * Chat messages are dropped and only action-bar ones are kept.
     */
    public void m_5661_(Component message, boolean actionBar) {
        if (actionBar) { this.actionBar.add(message.toString()); }
    }
}
