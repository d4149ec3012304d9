// The host's part only: the stand-in server loads the mod, a player wearing the Grasp fights a Vinctus with spells.
import garbevan.teraphobia.forge.registry.ModItems;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.damage.*;
import java.util.List;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;
import top.theillusivec4.curios.api.CuriosApi;

public class TeraphobiaExample {
    public static void main(String[] args) throws Exception {
        // Loads the mod the way the host does, which runs TeraphobiaMod's constructor; the Grasp
        // stack below needs the items it registers.
        ModLoader.load();
        // Creating each EntityType makes its id resolvable by later lookups: the Vinctus below,
        // and the macabre types the fight's adds use.
        for (String id : List.of("koifees_mobs:vinctus", "macabre:limbsplitter", "macabre:brainmite", "macabre:scalper", "macabre:marrow_night")) {
            new EntityType<Mob>(id, (t, l) -> new Mob(t, l) {});
        }
        // Without this the nausea lookup in Util.addEffect finds nothing and the tremor's effect
        // is quietly skipped.
        ForgeRegistries.MOB_EFFECTS.register(new ResourceLocation("minecraft:nausea"), MobEffects.f_19604_);
        var server = new MinecraftServer() {};
        var level = server.m_129783_();
        var player = new ServerPlayer(level);
        player.m_7678_(8, 64, 0, 0, 0);
        level.m_7967_(player);
        CuriosApi.getCuriosInventory(player).map(c -> c).orElseThrow()
            .setEquippedCurio("ring", 0, new ItemStack(ModItems.GRASP_OF_THE_UNMAKING.get(), 1));
        var vinctus = (Mob) EntityType.m_20632_("koifees_mobs:vinctus").orElseThrow().m_20615_(level);
        vinctus.m_7678_(0, 64, 0, 0, 0);
        level.m_7967_(vinctus);
        var epic = new AbstractSpell() {
            public int getMinRarity() { return 3; }
        };
        int said = 0, bar = 0, run = 0;
        // Each pass is one 2450 hit followed by 100 ticks, long enough for the Grasp's 10-tick
        // wait and a 50-tick windup cast to pass.
        while (vinctus.m_6084_()) {
            DamageSources.applyDamage(vinctus, 2450.0F, SpellDamageSource.source(player, epic));
            for (int i = 0; i < 100; i++) {
                server.tick();
            }
            System.out.printf("Epic spell (2450): Vinctus %.0f / %.0f, adds %d%n", vinctus.m_21223_(), vinctus.m_21233_(),
                level.entities.stream().filter(e -> e.m_19880_().contains("vinctus_add")).count());
            // The counters hold how many lines each log had at the last print, so only lines added
            // during this pass are shown.
            said = show("broadcast", server.m_6846_().broadcasts, said);
            bar = show("action bar", player.actionBar, bar);
            run = show("command", server.m_129892_().performed, run);
        }
        // Item entities left after the kill are the rolled drops; in the test a roll of 0.44 gives
        // the Grasp and the Crown, and 0.45 gives none.
        level.entities.stream().filter(ItemEntity.class::isInstance)
            .forEach(e -> System.out.println("  drop: " + ForgeRegistries.ITEMS.getKey(((ItemEntity) e).m_32055_().m_41720_())));
    }

    /**
     * Prints lines from index from to the end and returns the size, which the caller passes back
     * as from; equal values print nothing.
     */
    private static int show(String what, List<String> lines, int from) {
        lines.subList(from, lines.size()).forEach(l -> System.out.println("  " + what + ": " + l));
        return lines.size();
    }
}
