// Stand-in (Minecraft).
package net.minecraft.world.item;

import net.minecraft.world.level.ItemLike;

public final class ItemStack {
    private final Item item;
    /**
     * The count is discarded, so the empty check only tests for the air item.
     */
    public ItemStack(ItemLike item, int count) { this.item = item.m_5456_(); }
    public boolean m_41619_() { return item == Items.f_41852_; }
    public Item m_41720_() { return item; }
}
