/*
 * Declares the mod's three accessory items in a deferred register for the teraphobia namespace;
 * each RegistryObject can be read only after TeraphobiaMod has attached ITEMS to the mod event bus
 * and registration has run.
 */
package garbevan.teraphobia.forge.registry;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/** The mage accessories, worn in Curios slots. */
public final class ModItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "teraphobia");

    /**
     * These are plain items with default properties; their effects come from code that looks for
     * them when worn.
     */
    public static final RegistryObject<Item> GRASP_OF_THE_UNMAKING =
        ITEMS.register("grasp_of_the_unmaking", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> CROWN_OF_ASCENSION =
        ITEMS.register("crown_of_ascension", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> CODEX_HEART =
        ITEMS.register("codex_heart", () -> new Item(new Item.Properties()));

    private ModItems() {
    }
}
