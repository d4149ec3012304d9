// Stand-in (Minecraft).
package net.minecraft.world.entity.ai.attributes;

public class AttributeInstance {
    private double baseValue;
    public AttributeInstance(Attribute attribute) { this.baseValue = attribute.defaultValue; }
    public void m_22100_(double value) { this.baseValue = value; }
    /**
     * Gives the base value with no modifiers applied.
     */
    public double m_22115_() { return baseValue; }
}
