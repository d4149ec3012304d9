// Replacement (Iron's Spells).
package io.redspace.ironsspellbooks.damage;

import io.redspace.ironsspellbooks.api.events.SpellDamageEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.*;
import net.minecraftforge.common.MinecraftForge;

public class DamageSources {
    public static boolean applyDamage(Entity target, float baseAmount, DamageSource source) {
        if (target instanceof LivingEntity living && source instanceof SpellDamageSource spellSource) {
            var event = new SpellDamageEvent(living, baseAmount, spellSource);
            if (MinecraftForge.EVENT_BUS.post(event)) { return false; }
            baseAmount = event.getAmount();
        }
        return target.m_6469_(source, baseAmount);
    }
}
