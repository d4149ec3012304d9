package garbevan.teraphobia.forge.event;

import garbevan.teraphobia.forge.registry.ModItems;

import io.redspace.ironsspellbooks.api.events.SpellDamageEvent;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;

import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import top.theillusivec4.curios.api.CuriosApi;

/**
 * While wearing Grasp of the Unmaking, the wearer's spells deal bonus damage to bosses equal to a
 * small percentage of the boss's max health. The percentage grows with spell rarity —
 * higher-tier spells get a larger share.
 */
@Mod.EventBusSubscriber(modid = "teraphobia")
public final class BossSpellScalingHandler {
    /** Minimum max health for a target to count as a boss. */
    private static final float BOSS_MIN_MAX_HEALTH = 1000.0F;

    /**
     * Game ticks; 10 ticks is half a second at 20 TPS.
     */
    private static final int PROC_COOLDOWN_TICKS = 10;

    /** % of target max HP added per hit, indexed by spell rarity (0=Common .. 4=Legendary). */
    private static final float[] MAX_HEALTH_PCT_BY_RARITY = {
        0.0005F, // COMMON     0.05%
        0.0008F, // UNCOMMON   0.08%
        0.0012F, // RARE       0.12%
        0.0020F, // EPIC       0.20%
        0.0040F, // LEGENDARY  0.40%
    };

    /** Per-(target, caster) cooldown so the small bonus doesn't stack from procs within a few ticks. */
    private static final Map<LivingEntity, Map<UUID, Long>> LAST_PROC = new WeakHashMap<>();

    private BossSpellScalingHandler() {
    }

    @SubscribeEvent
    public static void onSpellDamage(SpellDamageEvent event) {
        LivingEntity target = event.getEntity();
        if (target.m_9236_().f_46443_) {
            return;
        }
        // Only the target's max health decides boss status, so any mob with 1000 or more max
        // health qualifies.
        if (target.m_21233_() < BOSS_MIN_MAX_HEALTH) {
            return;
        }

        Entity attacker = event.getSpellDamageSource().m_7639_();
        if (!(attacker instanceof Player caster)) {
            return;
        }
        boolean hasGrasp = CuriosApi.getCuriosInventory(caster)
            .map(handler -> handler.isEquipped(ModItems.GRASP_OF_THE_UNMAKING.get()))
            .orElse(false);
        if (!hasGrasp) {
            return;
        }

        // The cooldown uses the target level's game time.
        long now = target.m_9236_().m_46467_();
        Map<UUID, Long> procs = LAST_PROC.computeIfAbsent(target, t -> new WeakHashMap<>());
        Long last = procs.get(caster.m_20148_());
        // A proc that comes within 10 ticks of the last one is ignored rather than queued.
        if (last != null && now - last < PROC_COOLDOWN_TICKS) {
            return;
        }
        // The time is stored before the bonus is applied, so the cooldown holds whatever happens
        // after.
        procs.put(caster.m_20148_(), now);

        AbstractSpell spell = event.getSpellDamageSource().spell();
        // The rarity is clamped to 0..4 so it always indexes the table; a null spell counts as
        // Common.
        int rarity = spell == null ? 0 : Math.max(0, Math.min(4, spell.getMinRarity()));
        // Example: a 2000 max-health boss hit by an Epic spell gets 2000 * 0.002 = 4 bonus damage.
        float bonus = target.m_21233_() * MAX_HEALTH_PCT_BY_RARITY[rarity];
        event.setAmount(event.getAmount() + bonus);
    }
}
