/*
 * Static helpers for the boss and rule code: they turn entities and ids into registry values, set
 * or scale attributes, send chat and action bar messages, play sounds, add effects, find the
 * closest player, create mobs and run commands as the server. Lookups by id go through Forge
 * registries. The sound, effect and mob helpers do nothing or return null for an unknown id, and
 * the attribute helpers do nothing for an entity that lacks the attribute.
 */
package garbevan.teraphobia.forge.util;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

/** Shared helpers; ids that are not registered are skipped quietly. */
public final class Util {
    /**
     * Key of the Undergarden dimension; the test shows that a leechlet added there is removed,
     * while one in the overworld stays.
     */
    public static final ResourceKey<Level> UNDERGARDEN =
        ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("undergarden", "undergarden"));

    private Util() {
    }

    public static String typeId(Entity entity) {
        // Gives namespace:path, e.g. koifees_mobs:vinctus, which is the form BossTicker uses as
        // the key for its Ticks.
        return EntityType.m_20613_(entity.m_6095_()).toString();
    }

    public static ItemStack stack(String id, int count) {
        return new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(id)), count);
    }

    public static void setAttr(LivingEntity entity, Attribute attribute, double value) {
        var instance = entity.m_21051_(attribute);
        if (instance != null) {
            instance.m_22100_(value);
        }
    }

    /**
     * Stores the read value times factor, so repeated calls compound: 20 scaled by 1.5 twice
     * becomes 45.
     */
    public static void multiplyAttr(LivingEntity entity, Attribute attribute, double factor) {
        var instance = entity.m_21051_(attribute);
        if (instance != null) {
            instance.m_22100_(instance.m_22115_() * factor);
        }
    }

    public static void tell(MinecraftServer server, String key) {
        // Sends a translation key rather than text to the player list; the test's broadcast log
        // records such keys.
        server.m_6846_().m_240416_(Component.m_237115_(key), false);
    }

    public static void actionBar(Player player, String key) {
        player.m_5661_(Component.m_237115_(key), true);
    }

    public static void playSoundAt(Entity entity, String id, float volume, float pitch) {
        var sound = ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation(id));
        if (sound != null) {
            // With no player passed, nobody is left out of hearing it, and the sound is filed
            // under the hostile source.
            entity.m_9236_().m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
                sound, SoundSource.HOSTILE, volume, pitch);
        }
    }

    public static void addEffect(LivingEntity entity, String id, int duration, int amplifier, boolean visible) {
        var effect = ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation(id));
        if (effect != null) {
            // The effect is made non-ambient, and visible decides whether its particles show.
            entity.m_7292_(new MobEffectInstance(effect, duration, amplifier, false, visible));
        }
    }

    public static ServerPlayer nearestPlayer(ServerLevel level, Entity from) {
        // Null when the level has no players; the strict comparison keeps the earlier player on a
        // tie.
        ServerPlayer nearest = null;
        for (ServerPlayer p : level.m_6907_()) {
            if (nearest == null || p.m_20280_(from) < nearest.m_20280_(from)) {
                nearest = p;
            }
        }
        return nearest;
    }

    /** Not yet added to the level; null if the id is no mob. */
    public static Mob spawnMob(ServerLevel level, String id, double x, double y, double z) {
        // An unknown id ends as null through the empty lookup, and a known id whose entity is not
        // a Mob gives null the same way.
        Entity entity = EntityType.m_20632_(id).map(type -> type.m_20615_(level)).orElse(null);
        if (!(entity instanceof Mob mob)) {
            return null;
        }
        mob.m_7678_(x, y, z, 0.0F, 0.0F);
        return mob;
    }

    public static void cmd(MinecraftServer server, String command) {
        // Runs with the server's own command source rather than any player's, and the call's
        // result is ignored.
        server.m_129892_().m_230957_(server.m_129893_().m_81324_(), command);
    }
}
