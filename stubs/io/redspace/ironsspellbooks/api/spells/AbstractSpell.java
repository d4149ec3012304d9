// Replacement (Iron's Spells).
package io.redspace.ironsspellbooks.api.spells;

public abstract class AbstractSpell {
    public int getMinRarity() { return 0; }
}
