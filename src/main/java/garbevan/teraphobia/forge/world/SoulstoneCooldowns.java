/*
 * Keeps, per mob UUID string, the game time at which its Soulstone cooldown ends, saved with the
 * level's data under a fixed name. get() loads the stored map or starts an empty one. set()
 * replaces any earlier time for that UUID and flags the data for the next save, which writes one
 * long tag per UUID.
 */
package garbevan.teraphobia.forge.world;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

/** Game time until which each Soulstone-bound mob is on cooldown. */
public final class SoulstoneCooldowns extends SavedData {
    private static final String NAME = "teraphobia_soulstone_cooldowns";

    private final Map<String, Long> until = new HashMap<>();

    private SoulstoneCooldowns() {
    }

    public static SoulstoneCooldowns get(ServerLevel level) {
        return level.m_8895_().m_164861_(SoulstoneCooldowns::load, SoulstoneCooldowns::new, NAME);
    }

    /**
     * The test's bound mob, dying after 7 ticks, is stored as 12007.
     */
    public void set(String uuid, long untilGameTime) {
        until.put(uuid, untilGameTime);
        m_77762_();
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        until.forEach(tag::m_128356_);
        return tag;
    }

    private static SoulstoneCooldowns load(CompoundTag tag) {
        SoulstoneCooldowns data = new SoulstoneCooldowns();
        for (String uuid : tag.m_128431_()) {
            data.until.put(uuid, tag.m_128454_(uuid));
        }
        return data;
    }
}
