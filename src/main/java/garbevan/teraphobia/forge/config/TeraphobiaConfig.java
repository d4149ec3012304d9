package garbevan.teraphobia.forge.config;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * Common (server + dedicated-server-safe) config for Teraphobia.
 */
public final class TeraphobiaConfig {
    /**
     * Built once in the static block below; the spec and its values are fixed after class load.
     */
    public static final ForgeConfigSpec COMMON_SPEC;

    /** While Malicious Mode is active, hide/disable the minimap and world map for all players. */
    public static final ForgeConfigSpec.BooleanValue MALICIOUS_MODE_DISABLES_MAP;

    static {
        ForgeConfigSpec.Builder b = new ForgeConfigSpec.Builder();

        // Puts the key under the "malicious_mode" section, so it reads as
        // malicious_mode.disableMap in the file.
        b.push("malicious_mode");
        MALICIOUS_MODE_DISABLES_MAP = b
            .comment("If true, Malicious mode forcibly disables Xaero's Minimap and World Map for all players while it is active.")
            .define("disableMap", true);
        // Every push needs a matching pop before build(), or later keys nest under this section.
        b.pop();

        COMMON_SPEC = b.build();
    }

    private TeraphobiaConfig() {
    }
}
