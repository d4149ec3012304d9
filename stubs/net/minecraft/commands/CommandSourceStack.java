// Stand-in (Minecraft).
package net.minecraft.commands;

public class CommandSourceStack {
    /**
     * Returns this stack itself, unlike Minecraft, which returns a changed copy.
     */
    public CommandSourceStack m_81324_() { return this; }
}
