/*
 * Raises the health of koifees_mobs:vinctus once per mob when it joins a level, and triples damage
 * dealt by Vinctus entities or Vinctus damage types. The spawn handler records a persistent
 * boolean flag so the health change is done only once for each mob.
 */
package garbevan.teraphobia.forge.event;

import garbevan.teraphobia.forge.util.Util;

import java.util.Set;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** Vinctus boss buffs: raised health on spawn and scaled damage. */
@Mod.EventBusSubscriber(modid = "teraphobia")
public final class VinctusBuffHandler {

    private VinctusBuffHandler() {}

    /**
     * Also listed in VINCTUS_DAMAGE_SOURCES, so hits caused by the boss itself are tripled too.
     */
    private static final String VINCTUS_ID = "koifees_mobs:vinctus";
    private static final double VINCTUS_MAX_HEALTH = 25_000.0;
    private static final float DAMAGE_MULTIPLIER = 3.0f;

    private static final Set<String> VINCTUS_DAMAGE_SOURCES = Set.of(
            VINCTUS_ID, "koifees_mobs:vinctus_hand",
            "koifees_mobs:vinctus_beam", "koifees_mobs:vinctus_beam_segment");

    private static final Set<String> VINCTUS_DAMAGE_TYPES = Set.of(
            "koifees_mobs:crushing", "koifees_mobs:incineration");

    @SubscribeEvent
    public static void onSpawn(EntityJoinLevelEvent event) {
        // Ends early when m_5776_ on the level returns true.
        if (event.getLevel().m_5776_()) return;
        if (!(event.getEntity() instanceof Mob mob)) return;
        if (!VINCTUS_ID.equals(Util.typeId(mob))) return;
        // The flag lives in the mob's persistent data, so a mob that already has it keeps its
        // current health instead of being reset to full.
        if (mob.getPersistentData().m_128471_("teraphobia_vinctus_buffed")) return;

        // The flag is set before the attributes are changed.
        mob.getPersistentData().m_128379_("teraphobia_vinctus_buffed", true);
        Util.setAttr(mob, Attributes.f_22276_, VINCTUS_MAX_HEALTH);
        mob.m_21153_((float) VINCTUS_MAX_HEALTH);
    }

    @SubscribeEvent
    public static void onHurt(LivingHurtEvent event) {
        Entity source = event.getSource().m_7639_();
        // Checks the damage source's causing entity against the Vinctus ids; with no causing
        // entity this test is false.
        boolean fromVinctus = source != null && VINCTUS_DAMAGE_SOURCES.contains(Util.typeId(source));
        // If the damage type has no registry key, the Optional is empty and orElse(false) applies.
        boolean vinctusType = event.getSource().m_269150_().m_203543_()
                .map(key -> VINCTUS_DAMAGE_TYPES.contains(key.m_135782_().toString()))
                .orElse(false);
        if (!fromVinctus && !vinctusType) return;
        // No victim filter is applied, and either match triples the hit only once. For example, 12
        // damage becomes 36 even when both tests pass.
        event.setAmount(event.getAmount() * DAMAGE_MULTIPLIER);
    }
}
