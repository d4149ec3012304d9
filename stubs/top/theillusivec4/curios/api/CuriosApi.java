// Replacement (Curios).
package top.theillusivec4.curios.api;

import java.util.*;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.*;
import net.minecraftforge.common.util.LazyOptional;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

public final class CuriosApi {
    private static final Map<LivingEntity, ICuriosItemHandler> INVENTORIES = new WeakHashMap<>();
    public static LazyOptional<ICuriosItemHandler> getCuriosInventory(LivingEntity entity) {
        // Any entity gets a handler here; Curios returns empty for entities lacking its inventory.
        var handler = INVENTORIES.computeIfAbsent(entity, e -> new Slots());
        return LazyOptional.of(() -> handler);
    }
    private static final class Slots implements ICuriosItemHandler {
        private final Map<String, ItemStack> stacks = new HashMap<>();
        public void setEquippedCurio(String identifier, int index, ItemStack stack) { stacks.put(identifier + "/" + index, stack); }
        public boolean isEquipped(Item item) { return stacks.values().stream().anyMatch(s -> !s.m_41619_() && s.m_41720_() == item); }
    }
}
