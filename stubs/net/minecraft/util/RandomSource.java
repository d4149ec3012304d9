// Stand-in (Minecraft).
package net.minecraft.util;

public interface RandomSource {
    float m_188501_();
}
