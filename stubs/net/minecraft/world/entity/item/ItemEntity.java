// Stand-in (Minecraft).
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    private static final EntityType<ItemEntity> TYPE = new EntityType<>("minecraft:item", null);
    private final ItemStack stack;
    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) { super(TYPE, level); m_7678_(x, y, z, 0, 0); this.stack = stack; }
    public ItemStack m_32055_() { return stack; }
}
