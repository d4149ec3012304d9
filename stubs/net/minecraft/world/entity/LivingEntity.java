// Stand-in (Minecraft).
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.*;
import net.minecraftforge.eventbus.api.Event;

public abstract class LivingEntity extends Entity {
    public RandomSource random = new Random()::nextFloat;
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    private final Map<MobEffect, MobEffectInstance> effects = new HashMap<>();
    private float health;
    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) { super(type, level); health = m_21233_(); }
    public final float m_21233_() { return (float) m_21051_(Attributes.f_22276_).m_22115_(); }
    public float m_21223_() { return health; }
    public void m_21153_(float health) { this.health = Math.max(0, Math.min(health, m_21233_())); }
    public RandomSource m_217043_() { return random; }
    public AttributeInstance m_21051_(Attribute attribute) { return attributes.computeIfAbsent(attribute, AttributeInstance::new); }
    /**
     * Replaces any current instance of the effect, while Minecraft merges with it.
     */
    public final boolean m_7292_(MobEffectInstance effect) {
        var event = new MobEffectEvent.Applicable(this, effect);
        MinecraftForge.EVENT_BUS.post(event);
        if (event.getResult() == Event.Result.DENY) { return false; }
        effects.put(effect.m_19544_(), effect);
        return true;
    }
    public boolean m_21023_(MobEffect effect) { return effects.containsKey(effect); }
    public boolean m_6084_() { return super.m_6084_() && health > 0; }
    /**
     * Takes the event amount straight off health, with no armor, invulnerability time or attack
     * event.
     */
    public boolean m_6469_(DamageSource source, float amount) {
        if (!m_6084_()) { return false; }
        var hurt = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(hurt)) { return false; }
        m_21153_(health - hurt.getAmount());
        if (health <= 0 && !MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) {
            // The drop list starts empty, while Minecraft fills it from loot first.
            var drops = new LivingDropsEvent(this, source, new ArrayList<>());
            if (!MinecraftForge.EVENT_BUS.post(drops)) { drops.getDrops().forEach(m_9236_()::m_7967_); }
            m_146870_();
        }
        return true;
    }
}
