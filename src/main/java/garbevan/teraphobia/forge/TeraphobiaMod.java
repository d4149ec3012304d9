/*
 * Runs once when the mod is constructed: it registers the common config spec, hooks the item
 * register onto the mod event bus so the items get registered, then sets up the Vinctus fight.
 */
package garbevan.teraphobia.forge;

import garbevan.teraphobia.forge.boss.VinctusFight;
import garbevan.teraphobia.forge.config.TeraphobiaConfig;
import garbevan.teraphobia.forge.registry.ModItems;

import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("teraphobia")
public final class TeraphobiaMod {
    public TeraphobiaMod() {
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, TeraphobiaConfig.COMMON_SPEC);
        ModItems.ITEMS.register(FMLJavaModLoadingContext.get().getModEventBus());
        VinctusFight.init();
    }
}
