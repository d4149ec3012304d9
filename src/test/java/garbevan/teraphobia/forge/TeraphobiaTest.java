/*
 * JUnit tests that drive the loaded mod and check its effects: config and item registration,
 * Vinctus drops, the Grasp's spell bonus, the Vinctus join buff and damage scaling, the fight's
 * phase sequence, spawn and attribute rules, Infernal Mobs modifier chains, hurt scaling, death
 * rewards and effect refusals. The helpers at the bottom create mobs and players that are already
 * added to the level, advance ticks and build damage sources. JUnit makes a new instance per test
 * method, so each test gets its own server, while the mod loads once for the class.
 */
package garbevan.teraphobia.forge;

import static org.junit.jupiter.api.Assertions.*;
import static net.minecraft.world.entity.ai.attributes.Attributes.*;
import atomicstryker.infernalmobs.common.*;
import atomicstryker.infernalmobs.common.mods.*;
import garbevan.teraphobia.forge.config.TeraphobiaConfig;
import garbevan.teraphobia.forge.registry.ModItems;
import garbevan.teraphobia.forge.util.Util;
import garbevan.teraphobia.forge.world.SoulstoneCooldowns;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.damage.*;
import java.util.*;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.*;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.registries.ForgeRegistries;
import net.somekoifee.truedifficultyscale.network.TruedifficultyscaleModVariables.MapVariables;
import org.junit.jupiter.api.*;
import top.theillusivec4.curios.api.CuriosApi;

/** The jobs, each on a fresh stand-in server with the mod loaded as the host loads it. */
class TeraphobiaTest {
    /**
     * Runs once for the class, so registries filled here and by type() carry over between tests;
     * type() therefore reuses an id registered earlier.
     */
    @BeforeAll
    static void load() throws Exception {
        ModLoader.load();
    }

    private static final String VINCTUS = "koifees_mobs:vinctus";
    /**
     * This is an instance field, so each test method gets its own server and overworld.
     */
    private final MinecraftServer server = new MinecraftServer() {};
    private final ServerLevel level = server.m_129783_();

    @Test
    void startRegistersCommonConfigAndItems() {
        // The first config recorded for the mod at load.
        var config = ModLoader.LOADED.get("teraphobia").configs.get(0);
        assertEquals(ModConfig.Type.COMMON, config.getType());
        assertSame(TeraphobiaConfig.COMMON_SPEC, config.getSpec());
        // Each item must resolve under the teraphobia namespace to the same object its
        // RegistryObject holds, paired in declaration order.
        assertEquals(List.of(ModItems.GRASP_OF_THE_UNMAKING.get(), ModItems.CROWN_OF_ASCENSION.get(), ModItems.CODEX_HEART.get()),
            List.of("grasp_of_the_unmaking", "crown_of_ascension", "codex_heart").stream()
                .map(id -> ForgeRegistries.ITEMS.getValue(new ResourceLocation("teraphobia", id))).toList());
        ForgeConfigSpec.ValueSpec map = TeraphobiaConfig.COMMON_SPEC.get("malicious_mode.disableMap");
        assertEquals(true, map.getDefault());
        assertTrue(map.getComment().startsWith("If true, Malicious mode forcibly disables Xaero's Minimap"));
    }

    @Test
    void vinctusKillRollsEachDropOnlyForAPlayer() {
        assertEquals(List.of(ModItems.GRASP_OF_THE_UNMAKING.get(), ModItems.CROWN_OF_ASCENSION.get()), drops(0.44F, true));
        assertEquals(List.of(), drops(0.45F, true));
        assertEquals(List.of(), drops(0.0F, false));
    }

    private List<Item> drops(float roll, boolean byPlayer) {
        // Cleared so that the item entities counted afterwards come from this kill alone.
        level.entities.clear();
        var vinctus = mob(VINCTUS, 0);
        // A fixed roll replaces the Vinctus's random source, so each drop check sees the same
        // value.
        vinctus.random = () -> roll;
        var killer = byPlayer ? player(5) : mob("minecraft:zombie", 5);
        // 1e6 damage is far above the Vinctus's 25000 health, so one hit kills.
        vinctus.m_6469_(by(killer, killer), 1e6F);
        return level.entities.stream().filter(ItemEntity.class::isInstance).map(e -> ((ItemEntity) e).m_32055_().m_41720_()).toList();
    }

    @Test
    void graspAddsShareOfBossHealthOncePerTenTicks() {
        var caster = player(0);
        CuriosApi.getCuriosInventory(caster).map(c -> c).orElseThrow()
            .setEquippedCurio("ring", 0, new ItemStack(ModItems.GRASP_OF_THE_UNMAKING.get(), 1));
        var epic = new AbstractSpell() {
            public int getMinRarity() { return 3; }
        };
        var boss = target(2000);
        assertEquals(4.0F, bonus(boss, caster, epic), 0.01F);
        tick(9);
        assertEquals(0.0F, bonus(boss, caster, epic), 0.01F);
        tick(1);
        assertEquals(4.0F, bonus(boss, caster, epic), 0.01F);
        assertEquals(1.0F, bonus(target(2000), caster, null), 0.01F);
        assertEquals(0.0F, bonus(target(999), caster, epic), 0.01F);
        assertEquals(0.0F, bonus(target(2000), player(0), epic), 0.01F);
    }

    /**
     * A zombie raised to the given max health and healed to it, three blocks from the caster at
     * the origin.
     */
    private Mob target(double maxHealth) {
        var mob = mob("minecraft:zombie", 3);
        Util.setAttr(mob, f_22276_, maxHealth);
        mob.m_21153_((float) maxHealth);
        return mob;
    }

    /** Damage taken beyond the spell's 10. */
    private static float bonus(Mob target, Entity caster, AbstractSpell spell) {
        float before = target.m_21223_();
        DamageSources.applyDamage(target, 10.0F, SpellDamageSource.source(caster, spell));
        return before - target.m_21223_() - 10.0F;
    }

    @Test
    void vinctusJoinsBuffedOnceAndHitsThreeTimesHarder() {
        var vinctus = mob(VINCTUS, 0);
        assertEquals(List.of(25000.0F, 25000.0F), List.of(vinctus.m_21233_(), vinctus.m_21223_()));
        vinctus.m_6469_(by(null, null), 100.0F);
        level.m_7967_(vinctus);
        assertEquals(24900.0F, vinctus.m_21223_());
        var hand = mob("koifees_mobs:vinctus_hand", 0);
        var victim = mob("minecraft:zombie", 0);
        assertEquals(3.0F, dealt(victim, by(hand, hand)));
        assertEquals(3.0F, dealt(victim, typed("koifees_mobs:crushing")));
        assertEquals(1.0F, dealt(victim, by(null, null)));
    }

    @Test
    void fightRunsEachPhaseOnceAndDeathClearsTheAdds() {
        // Lets the tremor's nausea resolve by id.
        ForgeRegistries.MOB_EFFECTS.register(new ResourceLocation("minecraft:nausea"), MobEffects.f_19604_);
        List.of("macabre:limbsplitter", "macabre:brainmite", "macabre:scalper", "macabre:marrow_night").forEach(TeraphobiaTest::type);
        var vinctus = mob(VINCTUS, 0);
        var near = player(10);
        var far = player(100);
        var commands = server.m_129892_().performed;

        health(vinctus, 0.75F);
        var adds = tagged("vinctus_add");
        assertEquals(List.of(2.0, 0.0, -2.0), adds.stream().map(Entity::m_20185_).toList());
        assertTrue(adds.stream().allMatch(a -> a.m_20189_() == 5.0 && ((Mob) a).m_21233_() == 500.0F));

        health(vinctus, 0.65F);
        // The yaw matches IgnisFight.faceTarget's formula for the near player: dx 10 and dz 0 give
        // 0 degrees, minus 90.
        assertEquals(-90.0F, vinctus.m_146908_(), 0.01F);
        // The cast waits out a 50-tick windup: nothing has run after 49 ticks, and the command
        // appears on the 50th.
        tick(49);
        assertEquals(List.of(), commands);
        tick(1);
        assertEquals(List.of("execute in minecraft:overworld run cast " + vinctus.m_20148_() + " annihilation 1"), commands);
        // The windup shows plain flame particles, not soul flames, and at least 49 of them
        // arrived.
        assertTrue(level.particles.size() >= 49 && level.particles.stream().allMatch(p -> p == ParticleTypes.f_123744_));

        tick(20);
        health(vinctus, 0.50F);
        assertEquals(6, tagged("vinctus_add").size());
        health(vinctus, 0.35F);
        tick(50);
        assertEquals(2, commands.size());
        health(vinctus, 0.20F);
        tick(60);
        // No tremor message yet; it arrives only with the next whole second.
        assertEquals(List.of(), near.actionBar);
        toSecond();
        assertEquals(List.of("teraphobia.vinctus.tremor"), near.actionBar);
        assertTrue(near.m_21023_(MobEffects.f_19604_));
        assertEquals(List.of(), far.actionBar);
        assertFalse(far.m_21023_(MobEffects.f_19604_));
        // The broadcast keys, in order, name each phase once.
        assertEquals(List.of("teraphobia.vinctus.small_adds", "teraphobia.vinctus.extinction", "teraphobia.vinctus.marrow_summon",
            "teraphobia.vinctus.extinction", "teraphobia.vinctus.enrage"), server.m_6846_().broadcasts);

        vinctus.m_6469_(by(near, near), 1e6F);
        assertEquals(List.of(), tagged("vinctus_add"));
    }

    @Test
    void extinctionWithNoPlayerIsLost() {
        // The phase fires before any player exists, so no cast or broadcast follows, and the
        // player added afterwards does not bring it back within 60 ticks.
        health(mob(VINCTUS, 0), 0.65F);
        player(10);
        tick(60);
        assertFalse(server.m_6846_().broadcasts.contains("teraphobia.vinctus.extinction"));
        assertEquals(List.of(), server.m_129892_().performed);
    }

    @Test
    void secondExtinctionWaitsForTheFirst() {
        // Both extinctions, triggered back to back, still yield two casts within 120 ticks.
        var vinctus = mob(VINCTUS, 0);
        player(10);
        health(vinctus, 0.65F);
        health(vinctus, 0.35F);
        tick(120);
        assertEquals(2, server.m_129892_().performed.size());
    }

    private void health(Mob vinctus, float share) {
        // Sets health to the share of max, then ticks up to the next game time divisible by 20;
        // the phase assertions that follow rely on that boundary.
        vinctus.m_21153_(vinctus.m_21233_() * share);
        toSecond();
    }

    @Test
    void spawnRules() {
        var undergarden = server.addLevel(Util.UNDERGARDEN);
        var leechlet = mob(undergarden, "koifees_mobs:leechlet", 0);
        assertFalse(leechlet.m_6084_() || undergarden.entities.contains(leechlet));
        assertTrue(level.entities.contains(mob("koifees_mobs:leechlet", 0)));

        var baal = mob("macabre:baal", 0);
        level.m_7967_(baal);
        var deadGod = mob("macabre:dead_god", 0);
        assertEquals(List.of(150000.0, 225.0, 30.0, 1.4, 150000.0, 94.0, 0.0), List.of(baal.m_21223_() + 0.0,
            attr(baal, f_22281_), attr(baal, f_22284_), attr(baal, f_22279_), attr(deadGod, f_22276_), attr(deadGod, f_22281_), attr(deadGod, f_22284_)));

        // The per-level Infernal Mobs map of modifier chains. A wither gets no chain by default.
        // In expert mode it gets one headed by MM_Webber, which a second add keeps. In malicious
        // mode the ender dragon gets one headed by MM_Regen.
        var infernal = SidedCache.getInfernalMobs(level);
        assertFalse(infernal.containsKey(mob("minecraft:wither", 0)));
        var modes = MapVariables.get(level);
        modes.expert_mode_active = true;
        var wither = mob("minecraft:wither", 0);
        var chain = infernal.get(wither);
        assertInstanceOf(MM_Webber.class, chain);
        level.m_7967_(wither);
        assertSame(chain, infernal.get(wither));
        modes.expert_mode_active = false;
        modes.malicious_mode_active = true;
        assertInstanceOf(MM_Regen.class, infernal.get(mob("minecraft:ender_dragon", 0)));
    }

    private static double attr(LivingEntity e, Attribute a) {
        return e.m_21051_(a).m_22115_();
    }

    @Test
    void hurtRulesScaleHitsOnPlayersOnly() {
        var player = player(0);
        var zombie = mob("minecraft:zombie", 30);
        var eye = mob("macabre:baal_eye", 30);
        assertEquals(8.0F, dealt(player, by(eye, zombie)));
        assertEquals(1.0F, dealt(mob("minecraft:zombie", 0), by(eye, zombie)));
        assertEquals(1.0F, dealt(player, typed("macabre:bleeding")));
        var baal = mob("macabre:baal", 12);
        assertEquals(5.0F, dealt(player, typed("macabre:bleeding")));
        assertEquals(8.0F, dealt(player, by(eye, baal)));
        assertEquals(8.0F, dealt(player, by(zombie, baal)));
    }

    @Test
    void deathRules() {
        var infernal = mob("minecraft:zombie", 0);
        infernal.m_20049_("InfernalMobsMod");
        infernal.m_6469_(by(null, null), 100.0F);
        assertEquals(List.of(75), level.entities.stream().filter(ExperienceOrb.class::isInstance)
            .map(e -> ((ExperienceOrb) e).m_20801_()).toList());

        var bound = mob("minecraft:zombie", 0);
        bound.getPersistentData().m_128379_("SoulstoneBound", true);
        tick(7);
        bound.m_6469_(by(null, null), 100.0F);
        level.m_8895_().save();
        var saved = SoulstoneCooldowns.get(level).m_7176_(new CompoundTag());
        assertEquals(12007L, saved.m_128454_(bound.m_20148_().toString()));
    }

    @Test
    void macabreMobsResistSlownessAndBossesPoison() {
        assertFalse(mob("macabre:scalper", 0).m_7292_(effect(MobEffects.f_19597_)));
        assertTrue(mob("minecraft:zombie", 0).m_7292_(effect(MobEffects.f_19597_)));
        assertFalse(mob("macabre:dead_god", 0).m_7292_(effect(MobEffects.f_19614_)));
        assertTrue(mob("macabre:scalper", 0).m_7292_(effect(MobEffects.f_19614_)));
    }

    private static MobEffectInstance effect(MobEffect effect) {
        return new MobEffectInstance(effect, 100, 0, false, true);
    }

    private static EntityType<?> type(String id) {
        // Builds a plain Mob type only for ids not yet registered; building it registers the id
        // for later lookups.
        return EntityType.m_20632_(id).orElseGet(() -> new EntityType<Mob>(id, (t, l) -> new Mob(t, l) {}));
    }

    private Mob mob(String id, double x) {
        return mob(level, id, x);
    }

    private static Mob mob(ServerLevel in, String id, double x) {
        // Each mob returned is placed at height 64 and z 0 and is already added, so any join logic
        // has run.
        var mob = (Mob) type(id).m_20615_(in);
        mob.m_7678_(x, 64, 0, 0, 0);
        in.m_7967_(mob);
        return mob;
    }

    private ServerPlayer player(double x) {
        var p = new ServerPlayer(level);
        p.m_7678_(x, 64, 0, 0, 0);
        level.m_7967_(p);
        return p;
    }

    private void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.tick();
        }
    }

    private void toSecond() {
        // Ticks at least once, then keeps going until game time is a multiple of 20: from 0 it
        // stops at 20, and from 20 at 40.
        do {
            server.tick();
        } while (level.m_46467_() % 20 != 0);
    }

    private List<Entity> tagged(String tag) {
        return level.entities.stream().filter(e -> e.m_19880_().contains(tag)).toList();
    }

    private static DamageSource by(Entity direct, Entity causing) {
        // No damage type, only the direct and causing entities.
        return new DamageSource(Optional::empty, direct, causing);
    }

    private static DamageSource typed(String type) {
        // Carries only a damage type key, with no entities.
        return new DamageSource(() -> Optional.of(ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation(type))), null, null);
    }

    private static float dealt(LivingEntity victim, DamageSource source) {
        // Resets health to 20 before a 1-damage hit, so the result is the hit after scaling, e.g.
        // 3 for a tripled one.
        victim.m_21153_(20.0F);
        victim.m_6469_(source, 1.0F);
        return 20.0F - victim.m_21223_();
    }
}
