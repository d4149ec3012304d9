// Replacement (Curios).
package top.theillusivec4.curios.api.type.capability;

import net.minecraft.world.item.*;

public interface ICuriosItemHandler {
    void setEquippedCurio(String identifier, int index, ItemStack stack);
    boolean isEquipped(Item item);
}
