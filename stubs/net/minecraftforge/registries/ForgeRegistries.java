// Stand-in (Forge).
package net.minecraftforge.registries;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.item.*;

public class ForgeRegistries {
    /**
     * Registries here start empty, without Forge's vanilla entries.
     */
    public static final IForgeRegistry<Item> ITEMS = new ForgeRegistry<>(Items.f_41852_);
    public static final IForgeRegistry<MobEffect> MOB_EFFECTS = new ForgeRegistry<>(null);
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = new ForgeRegistry<>(null);
}
