package garbevan.teraphobia.forge.boss;

import garbevan.teraphobia.forge.util.Sched;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Mob;

public final class IgnisFight {
    private static final int WINDUP_TICKS = 50;

    private IgnisFight() {
    }

    /** A spiral of flames (or soul flames) closing in on the point over the windup. */
    public static void windupSpiral(ServerLevel level, double x, double y, double z, boolean soul) {
        // The soul flag only picks the particle; the test expects the plain flame when it is
        // false.
        SimpleParticleType particle = soul ? ParticleTypes.f_123745_ : ParticleTypes.f_123744_;
        for (int t = 0; t < WINDUP_TICKS; t++) {
            // Radius shrinks from 3.5 at t 0 to 2.0 at t 25 and 0.56 at t 49.
            double radius = 0.5 + 3.0 * (WINDUP_TICKS - t) / WINDUP_TICKS;
            // Half a radian per tick; the height climbs angle times 0.08, about 1.96 blocks by t
            // 49.
            double angle = t * 0.5;
            // One burst is scheduled per tick, so the spiral plays out over the 50 ticks.
            Sched.in(t, () -> level.m_8767_(particle, x + radius * Math.cos(angle), y + angle * 0.08,
                z + radius * Math.sin(angle), 2, 0.0, 0.0, 0.0, 0.01));
        }
    }

    /** Turns the mob's body, head and yaw to the player on each of the next ticks while both live. */
    public static void faceTarget(Mob mob, ServerPlayer target, int ticks) {
        // Ends the chain when ticks run out or either entity dies; otherwise it reschedules itself
        // one tick later.
        if (ticks <= 0 || !mob.m_6084_() || !target.m_6084_()) {
            return;
        }
        double dx = target.m_20185_() - mob.m_20185_();
        double dz = target.m_20189_() - mob.m_20189_();
        // Yaw 0 faces +Z, so the angle from +X is turned back by 90 degrees.
        float yaw = (float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F;
        mob.m_146922_(yaw);
        mob.m_5616_(yaw);
        mob.m_5618_(yaw);
        Sched.in(1, () -> faceTarget(mob, target, ticks - 1));
    }
}
