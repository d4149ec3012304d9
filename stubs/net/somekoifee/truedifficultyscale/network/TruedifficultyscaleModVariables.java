// Replacement (True Difficulty Scale).
package net.somekoifee.truedifficultyscale.network;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.saveddata.SavedData;

public class TruedifficultyscaleModVariables {
    public static class MapVariables extends SavedData {
        public static final String DATA_NAME = "truedifficultyscale_mapvars";
        static MapVariables clientSide = new MapVariables();
        public boolean expert_mode_active;
        public boolean malicious_mode_active;
        public static MapVariables load(CompoundTag tag) {
            var data = new MapVariables();
            data.expert_mode_active = tag.m_128471_("expert_mode_active");
            data.malicious_mode_active = tag.m_128471_("malicious_mode_active");
            return data;
        }
        public CompoundTag m_7176_(CompoundTag tag) {
            tag.m_128379_("expert_mode_active", expert_mode_active);
            tag.m_128379_("malicious_mode_active", malicious_mode_active);
            return tag;
        }
        public static MapVariables get(LevelAccessor world) {
            if (world instanceof ServerLevel level) {
                return level.m_7654_().m_129783_().m_8895_().m_164861_(MapVariables::load, MapVariables::new, DATA_NAME);
            }
            return clientSide;
        }
    }
}
