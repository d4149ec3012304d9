// Stand-in (Forge).
package net.minecraftforge.common.util;

import java.util.Optional;

public class LazyOptional<T> {
    private final NonNullSupplier<T> supplier;
    private LazyOptional(NonNullSupplier<T> supplier) { this.supplier = supplier; }
    public static <T> LazyOptional<T> of(NonNullSupplier<T> supplier) { return new LazyOptional<>(supplier); }
    /**
     * Calls the supplier on every map, while Forge resolves once and caches.
     */
    public <U> Optional<U> map(NonNullFunction<? super T, ? extends U> mapper) { return Optional.ofNullable(mapper.apply(supplier.get())); }
}
