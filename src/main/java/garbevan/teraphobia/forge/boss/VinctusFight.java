/*
 * Runs a scripted boss fight for the entity type koifees_mobs:vinctus. A tick callback checks the
 * boss's health ratio once every 20 counts of m_46467_ and fires each phase at most once: small
 * adds, marrow summons, enrage and two extinction casts. Named markers on the boss gate each
 * phase. After enrage, a counter in the boss's persistent data paces a repeating pulse on nearby
 * players. On the boss's death, some phase markers are cleared and every entity marked as an add
 * is removed.
 */
package garbevan.teraphobia.forge.boss;

import garbevan.teraphobia.forge.util.Sched;
import garbevan.teraphobia.forge.util.Util;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "teraphobia")
public final class VinctusFight {
    private static final String VINCTUS_ID = "koifees_mobs:vinctus";

    private static final String[] SMALL_ADD_POOL = {
        "macabre:limbsplitter", "macabre:brainmite", "macabre:scalper"
    };
    private static final double SMALL_ADD_HEALTH = 500.0;
    private static final String MARROW_ID = "macabre:marrow_night";
    private static final int MARROW_COUNT = 3;

    /**
     * Thresholds are compared against healthPct. At 0.60, the small-add phase (0.75) and the first
     * extinction (0.65) both fire on the same check, while marrow (0.50) still waits.
     */
    private static final float SMALL_ADD_HP_THRESHOLD = 0.75F;
    private static final float MARROW_HP_THRESHOLD = 0.50F;
    private static final float ENRAGE_HP_THRESHOLD = 0.20F;
    private static final float EXTINCTION_1_HP_THRESHOLD = 0.65F;
    private static final float EXTINCTION_2_HP_THRESHOLD = 0.35F;

    /** Once-per-second checks between enraged tremor pulses (~5 s at 20 TPS). */
    private static final int ENRAGE_TREMOR_INTERVAL = 5;

    public static void init() {
        // init must be called for any phase logic to run. It hands tick to BossTicker under the
        // same type id that onDeath checks.
        BossTicker.type(VINCTUS_ID, VinctusFight::tick);
    }

    private static void tick(Entity e, ServerLevel level, MinecraftServer server) {
        // Everything below runs only when the counter is a multiple of 20, so the tremor timer
        // counts these checks, not ticks.
        if ((level.m_46467_() % 20L) != 0L) {
            return;
        }
        if (!(e instanceof Mob vinctus)) {
            return;
        }

        CompoundTag data = vinctus.getPersistentData();
        float healthPct = vinctus.m_21223_() / vinctus.m_21233_();
        String dim = level.m_46472_().m_135782_().toString();

        // The marker is added before spawning and is never removed while the boss lives, so
        // healing back above 0.75 and dropping again does not spawn a second wave.
        if (healthPct <= SMALL_ADD_HP_THRESHOLD && !vinctus.m_19880_().contains("vinctus_small_adds_done")) {
            vinctus.m_20049_("vinctus_small_adds_done");
            // The count equals the pool length and the index is taken modulo that length, so
            // exactly one of each pool entry is spawned.
            spawnAddsInFront(vinctus, level, SMALL_ADD_POOL.length,
                i -> SMALL_ADD_POOL[i % SMALL_ADD_POOL.length],
                m -> Util.setAttr(m, Attributes.f_22276_, SMALL_ADD_HEALTH));
            Util.tell(server, "teraphobia.vinctus.small_adds");
        }

        if (healthPct <= MARROW_HP_THRESHOLD && !vinctus.m_19880_().contains("vinctus_marrow_done")) {
            vinctus.m_20049_("vinctus_marrow_done");
            spawnAddsInFront(vinctus, level, MARROW_COUNT, i -> MARROW_ID, m -> {});
            Util.tell(server, "teraphobia.vinctus.marrow_summon");
        }

        if (healthPct <= ENRAGE_HP_THRESHOLD && !vinctus.m_19880_().contains("vinctus_enraged")) {
            vinctus.m_20049_("vinctus_enraged");
            Util.playSoundAt(vinctus, "koifees_mobs:vinctus_intro", 2.0F, 0.7F);
            Util.tell(server, "teraphobia.vinctus.enrage");
        }

        // Enraged tremor – nausea pulse every few seconds
        if (vinctus.m_19880_().contains("vinctus_enraged")) {
            // The counter rises by one per gated check. On reaching 5 it resets to 0 and pulses,
            // so after enrage a pulse lands on every fifth check.
            int tremorTimer = data.m_128451_("tremorTimer") + 1;
            data.m_128405_("tremorTimer", tremorTimer);
            if (tremorTimer >= ENRAGE_TREMOR_INTERVAL) {
                data.m_128405_("tremorTimer", 0);
                for (ServerPlayer p : level.m_6907_()) {
                    if (p.m_20280_(vinctus) > 4096.0) {
                        continue;
                    }
                    Util.addEffect(p, "minecraft:nausea", 60, 0, true);
                    Util.actionBar(p, "teraphobia.vinctus.tremor");
                }
                Util.playSoundAt(vinctus, "koifees_mobs:vinctusbeam_sound_1", 1.5F, 0.6F);
            }
        }

        // Extinction – first cast at 65%, second at 35%
        if (healthPct <= EXTINCTION_1_HP_THRESHOLD && !vinctus.m_19880_().contains("vinctus_extinction1_done")) {
            vinctus.m_20049_("vinctus_extinction1_done");
            castExtinction(vinctus, level, server, dim);
        } else if (healthPct <= EXTINCTION_2_HP_THRESHOLD && !vinctus.m_19880_().contains("vinctus_extinction2_done")
                && !vinctus.m_19880_().contains("vinctus_extinction_casting")) {
            // This is an else branch, so the second cast never starts on the same check as the
            // first. It also waits while the first cast's marker is still set. For example, a drop
            // from 0.70 to 0.30 casts once now and once on a later check after the marker clears.
            vinctus.m_20049_("vinctus_extinction2_done");
            castExtinction(vinctus, level, server, dim);
        }

    }

    private static void castExtinction(Mob vinctus, ServerLevel level, MinecraftServer server, String dim) {
        if (vinctus.m_19880_().contains("vinctus_extinction_casting")) return;
        vinctus.m_20049_("vinctus_extinction_casting");
        ServerPlayer nearest = Util.nearestPlayer(level, vinctus);
        // With no nearest player, the marker is removed and nothing is cast, although the caller
        // has already recorded this extinction as done.
        if (nearest == null) { vinctus.m_20137_("vinctus_extinction_casting"); return; }
        double px = vinctus.m_20185_(), py = vinctus.m_20186_(), pz = vinctus.m_20189_();
        Util.tell(server, "teraphobia.vinctus.extinction");
        Util.playSoundAt(vinctus, "koifees_mobs:vinctus_summon2", 2.0F, 0.6F);
        IgnisFight.windupSpiral(level, px, py + 1.0, pz, false);
        IgnisFight.faceTarget(vinctus, nearest, 50);
        // After 50 scheduler units, the cast command runs against the boss's UUID inside dim. If
        // m_6084_ is false by then, the marker is cleared and nothing is cast.
        Sched.in(50, () -> {
            if (!vinctus.m_6084_()) { vinctus.m_20137_("vinctus_extinction_casting"); return; }
            Util.playSoundAt(vinctus, "koifees_mobs:vinctusslam3_sound", 2.0F, 0.8F);
            Util.cmd(server, "execute in " + dim + " run cast " + vinctus.m_20148_() + " annihilation 1");
        });
        // Clearing 20 units after the cast keeps the second extinction blocked through the whole
        // windup and cast.
        Sched.in(70, () -> {
            if (vinctus.m_6084_()) vinctus.m_20137_("vinctus_extinction_casting");
        });
    }

    private interface AddIdSupplier {
        String idFor(int index);
    }

    private interface AddCustomizer {
        void customize(Mob mob);
    }

    /**
     * Spawns {@code count} adds in a straight line in front of the boss (in its facing direction),
     * centered on the facing axis, spaced 2 blocks apart along the perpendicular axis.
     */
    private static void spawnAddsInFront(Mob vinctus, ServerLevel level, int count,
                                         AddIdSupplier ids, AddCustomizer customize) {
        // Worked case: yaw 0 gives forward (0, 1) and lateral (-1, 0) in x,z. Three adds then land
        // 5 blocks ahead on z, at x offsets +2, 0 and -2.
        float yawRad = (float) Math.toRadians(vinctus.m_146908_());
        // Forward vector (Minecraft: -sin, 0, cos)
        double fx = -Math.sin(yawRad);
        double fz = Math.cos(yawRad);
        // Lateral vector (perpendicular to forward)
        double lx = -fz;
        double lz = fx;
        double forwardDist = 5.0;
        double lateralStep = 2.0;
        // Center them: offsets run from -(step*(count-1))/2 to +(step*(count-1))/2
        double startLateral = -(lateralStep * (count - 1)) / 2.0;

        for (int i = 0; i < count; i++) {
            double lateral = startLateral + lateralStep * i;
            double px = vinctus.m_20185_() + fx * forwardDist + lx * lateral;
            double pz = vinctus.m_20189_() + fz * forwardDist + lz * lateral;
            Mob mob = Util.spawnMob(level, ids.idFor(i), px, vinctus.m_20186_(), pz);
            // A null result skips that slot. The customizer and the vinctus_add marker are applied
            // before m_7967_ adds the mob to the level, and onDeath relies on that marker.
            if (mob != null) {
                customize.customize(mob);
                mob.m_20049_("vinctus_add");
                level.m_7967_(mob);
            }
        }
    }

    @SubscribeEvent
    public static void onDeath(LivingDeathEvent event) {
        Entity vinctus = event.getEntity();
        // Returns when the level's f_46443_ flag is set; the cast to ServerLevel below relies on
        // this check.
        if (vinctus.m_9236_().f_46443_) {
            return;
        }
        if (!VINCTUS_ID.equals(Util.typeId(vinctus))) {
            return;
        }
        MinecraftServer server = vinctus.m_20194_();
        if (server == null) {
            return;
        }

        // Only these three phase markers are removed; the extinction markers stay on the entity.
        for (String tag : new String[]{"vinctus_small_adds_done", "vinctus_marrow_done", "vinctus_enraged"}) {
            vinctus.m_20137_(tag);
        }

        ServerLevel level = (ServerLevel) vinctus.m_9236_();
        // Removes every marked add in the boss's level, including any spawned by another Vinctus
        // there.
        for (Entity ent : level.m_8583_()) {
            if (ent.m_19880_().contains("vinctus_add")) {
                ent.m_146870_();
            }
        }

    }
}
