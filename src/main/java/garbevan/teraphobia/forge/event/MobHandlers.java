/*
 * Adjusts modded mobs through four Forge event handlers that share the constant tables declared at
 * the top, each table keyed by the type id string that Util.typeId returns. onJoin removes blocked
 * undergarden spawns, then applies one-time stat changes, each guarded by a marker string so a
 * later join does not stack them. It also attaches InfernalMobs modifiers when the difficulty
 * flags allow. onHurt scales damage to players from Carmine (Baal) projectiles, bleeding and
 * Macabre boss attacks, and rolls debuffs. onDeath grants XP and records Soulstone cooldowns, and
 * onEffectApplicable denies two effects to Macabre mobs.
 */
package garbevan.teraphobia.forge.event;

import atomicstryker.infernalmobs.common.InfernalMobsCore;
import atomicstryker.infernalmobs.common.MobModifier;
import atomicstryker.infernalmobs.common.SidedCache;
import atomicstryker.infernalmobs.common.mods.MM_1UP;
import atomicstryker.infernalmobs.common.mods.MM_Alchemist;
import atomicstryker.infernalmobs.common.mods.MM_Blastoff;
import atomicstryker.infernalmobs.common.mods.MM_Cloaking;
import atomicstryker.infernalmobs.common.mods.MM_Darkness;
import atomicstryker.infernalmobs.common.mods.MM_Ghastly;
import atomicstryker.infernalmobs.common.mods.MM_Gravity;
import atomicstryker.infernalmobs.common.mods.MM_Lifesteal;
import atomicstryker.infernalmobs.common.mods.MM_Poisonous;
import atomicstryker.infernalmobs.common.mods.MM_Quicksand;
import atomicstryker.infernalmobs.common.mods.MM_Regen;
import atomicstryker.infernalmobs.common.mods.MM_Rust;
import atomicstryker.infernalmobs.common.mods.MM_Sapper;
import atomicstryker.infernalmobs.common.mods.MM_Sprint;
import atomicstryker.infernalmobs.common.mods.MM_Storm;
import atomicstryker.infernalmobs.common.mods.MM_Weakness;
import atomicstryker.infernalmobs.common.mods.MM_Webber;
import atomicstryker.infernalmobs.common.mods.MM_Wither;

import garbevan.teraphobia.forge.util.Util;
import garbevan.teraphobia.forge.world.SoulstoneCooldowns;

import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.somekoifee.truedifficultyscale.network.TruedifficultyscaleModVariables;

/**
 * Server-side mob handlers:
 *
 *  - EntityJoin: undergarden spawn blocks, boss speed buffs, Macabre boss stats,
 *    Macabre knockback immunity, and InfernalMobs modifiers on bosses in
 *    Expert/Malicious mode.
 *  - LivingHurt: Carmine (Baal) projectile/bleed scaling, Macabre boss
 *    special-attack damage, Dread and Macabre on-hit debuffs.
 *  - LivingDeath: extra XP from infernal mobs and Soulstone cooldown for bound mobs.
 *  - Effect applicability: Macabre mob slowness immunity, Macabre boss poison immunity.
 */
@Mod.EventBusSubscriber(modid = "teraphobia")
public final class MobHandlers {

    // ---------- blocked undergarden mobs ----------
    private static final Set<String> UNDERGARDEN_BLOCKED = Set.of(
            "koifees_mobs:leechlet", "koifees_mobs:madre",
            "koifees_mobs:kindle", "koifees_mobs:blugfly",
            "koifees_mobs:nino", "koifees_mobs:thrasher",
            "koifees_mobs:mawga", "koifees_mobs:cave_crawler");

    // ---------- boss speed buffs ----------
    private static final Map<String, Double> BOSS_SPEEDS = Map.of(
            "cataclysm:maledictus", 1.6, "graveyard:lich", 1.4,
            "malice_and_mischief_forge_:paladin_of_shell", 1.4);

    // ---------- Macabre boss buffs ----------
    private static final double MACABRE_BOSS_SPEED_MULT = 2.0;
    /**
     * Shared by all five bosses in MACABRE_BOSS_BUFFS and by DEAD_GOD_BUFF, so changing it changes
     * every one of them.
     */
    private static final double MACABRE_BOSS_HEALTH = 150_000.0;

    /**
     * Target values written directly to the max health, attack damage and armor attributes,
     * replacing the mob's own values rather than scaling them.
     */
    private record MacabreBossBuff(double health, double damage, double armor) {}

    /**
     * Its key set becomes MACABRE_BOSSES, so adding a boss here also turns on the indirect-attack
     * damage scaling in onHurt for that boss.
     */
    private static final Map<String, MacabreBossBuff> MACABRE_BOSS_BUFFS = Map.of(
            "macabre:morphegor", new MacabreBossBuff(MACABRE_BOSS_HEALTH, 228, 30),
            "macabre:baal", new MacabreBossBuff(MACABRE_BOSS_HEALTH, 225, 30),
            "macabre:gomoria", new MacabreBossBuff(MACABRE_BOSS_HEALTH, 219, 30),
            "macabre:gargamaw", new MacabreBossBuff(MACABRE_BOSS_HEALTH, 215, 30),
            "macabre:valamon", new MacabreBossBuff(MACABRE_BOSS_HEALTH, 220, 30));
    /**
     * Kept outside MACABRE_BOSS_BUFFS so that macabre:dead_god gets the stat buff but not the
     * indirect-attack damage multiplier.
     */
    private static final MacabreBossBuff DEAD_GOD_BUFF = new MacabreBossBuff(MACABRE_BOSS_HEALTH, 94, 18);
    /**
     * Only health and speed are changed for this boss; its damage and armor keep their defaults.
     */
    private static final double MACABRE_HOLLOW_MAN_HP = 45_000;

    // ---------- Macabre boss hit scaling ----------
    private static final Set<String> MACABRE_BOSSES = MACABRE_BOSS_BUFFS.keySet();
    /**
     * Applied when a Macabre boss is the attacker but the direct damage entity is something else;
     * for example, 6 damage becomes 48.
     */
    private static final float MACABRE_BOSS_SPECIAL_ATTACK_MULT = 8.0f;

    // ---------- boss poison immunity ----------
    private static final Set<String> MACABRE_POISON_IMMUNE_BOSSES = Set.of(
            "macabre:morphegor", "macabre:baal", "macabre:gomoria", "macabre:gargamaw",
            "macabre:valamon", "macabre:dead_god");

    // ---------- Carmine (Baal) ----------
    private static final Set<String> CARMINE_PROJECTILES = Set.of(
            "macabre:baal_attack", "macabre:baal_eye", "macabre:baal_eye_2",
            "macabre:baal_whirlpool", "macabre:baal_whirlpool_proj");
    /**
     * For example, a 4-damage hit from a baal_eye projectile becomes 32.
     */
    private static final float CARMINE_PROJECTILE_MULT = 8.0f;
    /**
     * For example, 2 bleed damage becomes 10, but only when a macabre:baal is near the player.
     */
    private static final float CARMINE_BLEED_MULT = 5.0f;

    /**
     * Key of the macabre:bleeding damage type, compared against each incoming damage source in
     * onHurt.
     */
    private static final ResourceKey<DamageType> CARMINE_BLEED =
            ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("macabre", "bleeding"));

    // ---------- InfernalMobs (Expert/Malicious) ----------
    private static final Map<String, Supplier<MobModifier>> EXPERT_BOSS_MODIFIERS = Map.ofEntries(
            Map.entry("mowziesmobs:ferrous_wroughtnaut", MM_Webber::new),
            Map.entry("malice_and_mischief_forge_:lumberguard", MM_Gravity::new),
            Map.entry("malice_and_mischief_forge_:cactus_brute", MM_Poisonous::new),
            Map.entry("meetyourfight:swampjaw", MM_1UP::new),
            Map.entry("mowziesmobs:frostmaw", MM_Cloaking::new),
            Map.entry("meetyourfight:bellringer", MM_Alchemist::new),
            Map.entry("mowziesmobs:umvuthi", MM_Blastoff::new),
            Map.entry("meetyourfight:dame_fortuna", MM_Quicksand::new),
            Map.entry("meetyourfight:rosalyne", MM_Ghastly::new),
            Map.entry("legendary_monsters:frostbitten_golem", MM_Sprint::new),
            Map.entry("legendary_monsters:overgrown_colossus", MM_Sprint::new),
            Map.entry("legendary_monsters:ancient_guardian", MM_Gravity::new),
            Map.entry("legendary_monsters:withered_abomination", () -> new MM_Wither(new MM_Weakness())),
            Map.entry("legendary_monsters:skeletosaurus", () -> new MM_Wither(new MM_Weakness())),
            Map.entry("malice_and_mischief_forge_:crypt_keeper", MM_Webber::new),
            Map.entry("cataclysm:netherite_monstrosity", () -> new MM_Lifesteal(new MM_Quicksand())),
            Map.entry("minecraft:wither", MM_Webber::new),
            Map.entry("minecraft:ender_dragon", () -> new MM_Regen(new MM_Cloaking())),
            Map.entry("malice_and_mischief_forge_:butcher", () -> new MM_Gravity(new MM_Sapper())),
            Map.entry("irons_spellbooks:fire_boss", MM_Wither::new),
            Map.entry("malice_and_mischief_forge_:paladin_of_shell", () -> new MM_Gravity(new MM_Darkness())),
            Map.entry("cataclysm:scylla", () -> new MM_Rust(new MM_Storm())),
            Map.entry("cataclysm:ancient_remnant", () -> new MM_Webber(new MM_Sprint())),
            Map.entry("cataclysm:the_harbinger", () -> new MM_Wither(new MM_Regen())),
            Map.entry("cataclysm:the_leviathan", MM_Darkness::new),
            Map.entry("cataclysm:maledictus", MM_Lifesteal::new),
            Map.entry("cataclysm:ender_guardian", () -> new MM_Weakness(new MM_Wither(new MM_Sapper(new MM_Sprint())))),
            Map.entry("cataclysm:ignis", MM_Gravity::new));

    // ---------- Macabre + Dread mob debuff sets ----------
    private static final Set<String> DREAD_MOBS = Set.of(
            "iceandfire:dread_thrall", "iceandfire:dread_scuttler",
            "iceandfire:dread_lich", "iceandfire:dread_knight");
    /**
     * Also lists baal, gargamaw, gomoria, morphegor and valamon, so those bosses get the knockback
     * change, the on-hit debuff rolls and the slowness denial as well; dead_god and the_hollow_man
     * are not listed.
     */
    private static final Set<String> MACABRE_MOBS = Set.of(
            "macabre:trunk", "macabre:trunk_night", "macabre:limbsplitter",
            "macabre:limbsplitter_night", "macabre:brainmite", "macabre:brainmite_night",
            "macabre:scalper", "macabre:scalper_night", "macabre:marrow",
            "macabre:marrow_night", "macabre:gorebat", "macabre:gorebat_night",
            "macabre:fatty", "macabre:fatty_night", "macabre:handbush",
            "macabre:biter", "macabre:spewer", "macabre:goreworm_head",
            "macabre:skinmaw", "macabre:skinmaw_night", "macabre:infested",
            "macabre:split", "macabre:split_night", "macabre:marauder",
            "macabre:marauder_night", "macabre:witness", "macabre:witness_night",
            "macabre:lurker", "macabre:giant", "macabre:giant_night",
            "macabre:victim", "macabre:victim_vil", "macabre:gruehl",
            "macabre:fly", "macabre:fly_night", "macabre:gorehound",
            "macabre:gorehound_night", "macabre:baal",
            "macabre:gargamaw", "macabre:gomoria", "macabre:morphegor",
            "macabre:valamon");

    /**
     * Works through the steps in order for the joining entity. Every step except the undergarden
     * filter can apply to the same entity; for example, macabre:baal gets the boss stats, the
     * knockback change and, in onJoin, nothing from EXPERT_BOSS_MODIFIERS.
     */
    @SubscribeEvent
    public static void onJoin(EntityJoinLevelEvent event) {
        // Nothing is changed when the level's f_46443_ flag is set.
        if (event.getLevel().f_46443_) return;
        Entity entity = event.getEntity();
        // This one id string is the lookup key for every table below.
        String type = Util.typeId(entity);

        // undergarden mob filter
        if (event.getLevel().m_46472_() == Util.UNDERGARDEN && UNDERGARDEN_BLOCKED.contains(type)) {
            // Cancelling and returning here means a blocked mob never reaches the buff steps.
            entity.m_146870_();
            event.setCanceled(true);
            return;
        }

        // boss speed buffs
        Double speedMult = BOSS_SPEEDS.get(type);
        // The boss_speed_boosted marker is checked first and recorded after the multiply, so a
        // repeat join skips the multiplication. Without it, each join would compound the factor,
        // for example 1.6 then 2.56.
        if (speedMult != null && entity instanceof LivingEntity living
                && !entity.m_19880_().contains("boss_speed_boosted")) {
            Util.multiplyAttr(living, Attributes.f_22279_, speedMult);
            entity.m_20049_("boss_speed_boosted");
        }

        // Macabre boss stats
        MacabreBossBuff buff = MACABRE_BOSS_BUFFS.get(type);
        // Writes the health value to the attribute first and then passes the same value to
        // m_21153_. Damage and armor are set outright, and speed is doubled once under the
        // macabre_boss_buffed marker.
        if (buff != null && entity instanceof LivingEntity living
                && !entity.m_19880_().contains("macabre_boss_buffed")) {
            Util.setAttr(living, Attributes.f_22276_, buff.health());
            living.m_21153_((float) buff.health());
            Util.setAttr(living, Attributes.f_22281_, buff.damage());
            Util.setAttr(living, Attributes.f_22284_, buff.armor());
            Util.multiplyAttr(living, Attributes.f_22279_, MACABRE_BOSS_SPEED_MULT);
            entity.m_20049_("macabre_boss_buffed");
        }
        // Uses the same macabre_boss_buffed marker as the five bosses. It sets health, damage and
        // doubled speed from DEAD_GOD_BUFF, with no armor call.
        if (type.equals("macabre:dead_god") && entity instanceof LivingEntity living
                && !entity.m_19880_().contains("macabre_boss_buffed")) {
            Util.setAttr(living, Attributes.f_22276_, DEAD_GOD_BUFF.health());
            living.m_21153_((float) DEAD_GOD_BUFF.health());
            Util.setAttr(living, Attributes.f_22281_, DEAD_GOD_BUFF.damage());
            Util.multiplyAttr(living, Attributes.f_22279_, MACABRE_BOSS_SPEED_MULT);
            entity.m_20049_("macabre_boss_buffed");
        }
        // Has its own marker, macabre_boss_hp_speed_buffed, and sets health to 45,000 with doubled
        // speed.
        if (type.equals("macabre:the_hollow_man") && entity instanceof LivingEntity living
                && !entity.m_19880_().contains("macabre_boss_hp_speed_buffed")) {
            Util.setAttr(living, Attributes.f_22276_, MACABRE_HOLLOW_MAN_HP);
            living.m_21153_((float) MACABRE_HOLLOW_MAN_HP);
            Util.multiplyAttr(living, Attributes.f_22279_, MACABRE_BOSS_SPEED_MULT);
            entity.m_20049_("macabre_boss_hp_speed_buffed");
        }

        // Macabre knockback immunity
        if (MACABRE_MOBS.contains(type) && entity instanceof LivingEntity living
                && !entity.m_19880_().contains("macabre_knockback_immune")) {
            // Sets the f_22278_ attribute to exactly 1.0, guarded by its own marker.
            Util.setAttr(living, Attributes.f_22278_, 1.0);
            entity.m_20049_("macabre_knockback_immune");
        }

        // InfernalMobs modifiers on Expert / Malicious
        Supplier<MobModifier> modifierSupplier = EXPERT_BOSS_MODIFIERS.get(type);
        // All four conditions must hold: the id has a modifier entry, the level is a ServerLevel,
        // Expert or Malicious mode is active, and InfernalMobsCore does not already report the
        // entity through getIsRareEntityOnline.
        if (modifierSupplier != null && entity instanceof LivingEntity living
                && event.getLevel() instanceof ServerLevel serverLevel
                && isExpertOrMalicious(serverLevel)
                && !InfernalMobsCore.getIsRareEntityOnline(living)) {
            // Calling get() builds new modifier objects for each entity, so no two mobs share a
            // modifier instance. Nested constructors, such as MM_Wither(new MM_Weakness()),
            // combine several modifiers on one mob.
            SidedCache.getInfernalMobs(serverLevel).put(living, modifierSupplier.get());
        }
    }

    /** Reads the Expert/Malicious flags off the overworld's saved data. */
    private static boolean isExpertOrMalicious(ServerLevel level) {
        // Without a server the answer is false, so no modifiers are added.
        var server = level.m_7654_();
        if (server == null) return false;
        var vars = TruedifficultyscaleModVariables.MapVariables.get(server.m_129783_());
        return vars.expert_mode_active || vars.malicious_mode_active;
    }

    @SubscribeEvent
    public static void onDeath(LivingDeathEvent event) {
        LivingEntity entity = event.getEntity();
        // Ends early unless the level is a ServerLevel whose f_46443_ flag is clear.
        if (entity.m_9236_().f_46443_ || !(entity.m_9236_() instanceof ServerLevel level)) return;

        // Any entity carrying the InfernalMobsMod string in its m_19880_ set drops 75 experience
        // at its position.
        if (entity.m_19880_().contains("InfernalMobsMod")) {
            ExperienceOrb.m_147082_(level, entity.m_20182_(), 75);
        }
        if (entity.getPersistentData().m_128471_("SoulstoneBound")) {
            // The cooldown key is the entity's m_20148_ value as a string, and the value stored is
            // the current m_46467_ time plus 12000 ticks, the 600 s noted inline at 20 ticks per
            // second.
            SoulstoneCooldowns.get(level).set(entity.m_20148_().toString(),
                    level.m_46467_() + 12000L); // 600s
        }
    }

    @SubscribeEvent
    public static void onHurt(LivingHurtEvent event) {
        LivingEntity victim = event.getEntity();
        // Only players are affected, so mob-on-mob hits are never scaled or debuffed here.
        if (!(victim instanceof Player) || victim.m_9236_().f_46443_) return;

        Entity attacker = event.getSource().m_7639_();
        Entity projectile = event.getSource().m_7640_();

        // Carmine (Baal) projectile damage / bleed scaling
        boolean ownedByMacabreBoss = attacker != null && MACABRE_BOSSES.contains(Util.typeId(attacker));
        // The projectile multiplier is skipped when a Macabre boss owns the projectile, because
        // the boss rule below already multiplies that hit by 8. Without the skip, a boss-owned
        // baal_eye would deal 64 times the damage instead of 8 times.
        if (!ownedByMacabreBoss && projectile != null && CARMINE_PROJECTILES.contains(Util.typeId(projectile))) {
            event.setAmount(event.getAmount() * CARMINE_PROJECTILE_MULT);
        } else if (attacker == null && event.getSource().m_276093_(CARMINE_BLEED) && nearCarmine(victim)) {
            // Reached only for bleed damage with no attacker and a macabre:baal within the
            // nearCarmine search. Bleed damage with no Baal nearby is left unchanged.
            event.setAmount(event.getAmount() * CARMINE_BLEED_MULT);
        }

        // Everything after this point needs an attacker, so ownerless bleed ticks never trigger
        // the boss scaling or any debuff roll.
        if (attacker == null) return;
        String attackerType = Util.typeId(attacker);
        var random = victim.m_217043_();

        // Macabre boss indirect-attack scaling
        if (MACABRE_BOSSES.contains(attackerType) && event.getSource().m_7640_() != attacker) {
            // This is an identity comparison: if the boss itself is the direct entity, the hit is
            // treated as melee and keeps its value.
            event.setAmount(event.getAmount() * MACABRE_BOSS_SPECIAL_ATTACK_MULT);
        }

        // Macabre + Dread on-hit debuffs
        if (DREAD_MOBS.contains(attackerType)) {
            // Each of the three rolls is independent at a 10% chance, so a hit gives no effect
            // about 72.9% of the time (0.9^3) and can give all three at once.
            if (random.m_188501_() < 0.1f) Util.addEffect(victim, "mowziesmobs:frozen", 40, 0, true);
            if (random.m_188501_() < 0.1f) Util.addEffect(victim, "apothecary:confusion", 60, 0, true);
            if (random.m_188501_() < 0.1f) Util.addEffect(victim, "cataclysm:blazing_brand", 80, 0, true);
        }
        if (MACABRE_MOBS.contains(attackerType)) {
            // Five independent 10% rolls, so about 59% of hits (0.9^5) apply nothing. The
            // amplifier is zero-based, so 4 means level five Wither.
            if (random.m_188501_() < 0.1f) Util.addEffect(victim, "minecraft:wither", 80, 4, true);
            if (random.m_188501_() < 0.1f) Util.addEffect(victim, "minecraft:nausea", 120, 2, true);
            if (random.m_188501_() < 0.1f) Util.addEffect(victim, "minecraft:hunger", 150, 5, true);
            if (random.m_188501_() < 0.1f) Util.addEffect(victim, "minecraft:blindness", 80, 0, true);
            if (random.m_188501_() < 0.1f) Util.addEffect(victim, "minecraft:darkness", 150, 0, true);
        }
    }

    /**
     * Returns true when the entity query around the player (box from m_20191_ widened by m_82400_
     * with 12.0) finds at least one living entity whose type id is macabre:baal.
     */
    private static boolean nearCarmine(LivingEntity player) {
        return !player.m_9236_()
                .m_6443_(LivingEntity.class,
                        player.m_20191_().m_82400_(12.0),
                        e -> "macabre:baal".equals(Util.typeId(e)))
                .isEmpty();
    }

    /** Blocks slowness on Macabre mobs and poison on Macabre bosses. */
    @SubscribeEvent
    public static void onEffectApplicable(MobEffectEvent.Applicable event) {
        LivingEntity entity = event.getEntity();
        if (entity.m_9236_().f_46443_) return;
        String type = Util.typeId(entity);
        var effect = event.getEffectInstance().m_19544_();

        // Denying the result stops this effect instance from being applied to any id in
        // MACABRE_MOBS.
        if (effect == MobEffects.f_19597_ && MACABRE_MOBS.contains(type)) {
            event.setResult(Event.Result.DENY);
            return;
        }
        if (effect == MobEffects.f_19614_ && MACABRE_POISON_IMMUNE_BOSSES.contains(type)) {
            event.setResult(Event.Result.DENY);
        }
    }
}
