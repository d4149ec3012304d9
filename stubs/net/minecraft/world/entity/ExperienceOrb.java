// Stand-in (Minecraft).
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ExperienceOrb extends Entity {
    private static final EntityType<ExperienceOrb> TYPE = new EntityType<>("minecraft:experience_orb", null);
    private final int value;
    private ExperienceOrb(Level level, Vec3 pos, int value) {
        super(TYPE, level);
        m_7678_(pos.f_82479_, pos.f_82480_, pos.f_82481_, 0, 0);
        this.value = value;
    }
    /**
     * Spawns one orb holding the whole amount, while Minecraft splits it over several orbs.
     */
    public static void m_147082_(ServerLevel level, Vec3 pos, int amount) { level.m_7967_(new ExperienceOrb(level, pos, amount)); }
    public int m_20801_() { return value; }
}
