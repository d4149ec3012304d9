// Replacement (Iron's Spells).
package io.redspace.ironsspellbooks.damage;

import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import java.util.Optional;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;

public class SpellDamageSource extends DamageSource {
    private final AbstractSpell spell;
    /**
     * Its type holder has no key, so any type check on this source gives false.
     */
    private SpellDamageSource(Entity attacker, AbstractSpell spell) { super(Optional::empty, attacker, attacker); this.spell = spell; }
    public static SpellDamageSource source(Entity attacker, AbstractSpell spell) { return new SpellDamageSource(attacker, spell); }
    public AbstractSpell spell() { return spell; }
}
