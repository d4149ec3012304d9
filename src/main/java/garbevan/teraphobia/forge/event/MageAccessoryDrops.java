/*
 * Adds boss-specific item drops to the drop event when a player is the source of the kill. Each
 * boss type id maps to an array of independent rolls. Every roll that passes appends one item
 * entity at the boss's position to the event's drop list.
 */
package garbevan.teraphobia.forge.event;

import garbevan.teraphobia.forge.util.Util;

import java.util.Map;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Drop rolls for the ISS mage accessories. Each accessory hooks onto one or more bosses.
 *
 * <p>Mapping:
 * <ul>
 *   <li>Vinctus → Grasp of the Unmaking + Crown of Ascension (each rolled separately)</li>
 *   <li>Morphegor → Crown of Ascension</li>
 *   <li>Baal → Codex Heart</li>
 *   <li>Gomoria → Codex Heart</li>
 *   <li>Gargamaw → Crown of Ascension</li>
 *   <li>Valamon → Grasp of the Unmaking</li>
 * </ul>
 */
@Mod.EventBusSubscriber(modid = "teraphobia")
public final class MageAccessoryDrops {
    private MageAccessoryDrops() {
    }

    private record Drop(String item, float chance) {}

    /**
     * Map.of builds an immutable map and rejects duplicate keys when the class loads, so each boss
     * id can appear only once. Extra items for one boss go in its array.
     */
    private static final Map<String, Drop[]> DROPS = Map.of(
        "koifees_mobs:vinctus", new Drop[] {
            new Drop("teraphobia:grasp_of_the_unmaking", 0.45F),
            new Drop("teraphobia:crown_of_ascension", 0.45F),
        },
        "macabre:baal", new Drop[] {
            new Drop("teraphobia:codex_heart", 0.30F),
        },
        "macabre:morphegor", new Drop[] {
            new Drop("teraphobia:crown_of_ascension", 0.30F),
        },
        "macabre:gomoria", new Drop[] {
            new Drop("teraphobia:codex_heart", 0.30F),
        },
        "macabre:gargamaw", new Drop[] {
            new Drop("teraphobia:crown_of_ascension", 0.30F),
        },
        "macabre:valamon", new Drop[] {
            new Drop("teraphobia:grasp_of_the_unmaking", 0.25F),
        }
    );

    @SubscribeEvent
    public static void onDrops(LivingDropsEvent event) {
        LivingEntity entity = event.getEntity();
        if (entity.m_9236_().f_46443_) {
            return;
        }
        // Kills whose source entity from m_7639_ is not a Player get no extra drops.
        if (!(event.getSource().m_7639_() instanceof Player)) {
            return;
        }
        Drop[] drops = DROPS.get(Util.typeId(entity));
        if (drops == null) {
            return;
        }
        for (Drop d : drops) {
            // A roll below the chance passes: with 0.45, a roll of 0.44 drops and 0.45 does not.
            // The two Vinctus entries roll separately, so one kill can yield both items.
            if (entity.m_217043_().m_188501_() >= d.chance()) {
                continue;
            }
            ItemStack stack = Util.stack(d.item(), 1);
            // Unresolvable or empty stacks are skipped silently, so a bad item id removes only
            // that one drop.
            if (stack == null || stack.m_41619_()) {
                continue;
            }
            event.getDrops().add(new ItemEntity(entity.m_9236_(), entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), stack));
        }
    }
}
