// Stand-in (Minecraft).
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private static final EntityType<Player> TYPE = new EntityType<>("minecraft:player", null);
    public Player(Level level) { super(TYPE, level); }
    public void m_5661_(Component message, boolean actionBar) {}
}