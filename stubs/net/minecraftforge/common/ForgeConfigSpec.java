// Stand-in (Forge).
package net.minecraftforge.common;

import java.util.*;
import net.minecraftforge.fml.config.IConfigSpec;

public class ForgeConfigSpec implements IConfigSpec<ForgeConfigSpec> {
    private final Map<String, ValueSpec> values;
    private ForgeConfigSpec(Map<String, ValueSpec> values) { this.values = values; }
    @SuppressWarnings("unchecked")
    public <T> T get(String path) { return (T) values.get(path); }
    public static class Builder {
        private final Deque<String> path = new ArrayDeque<>();
        private final Map<String, ValueSpec> values = new HashMap<>();
        private String comment;
        public Builder push(String name) { path.addLast(name); return this; }
        public Builder pop() { path.removeLast(); return this; }
        public Builder comment(String comment) { this.comment = comment; return this; }
        public BooleanValue define(String name, boolean defaultValue) {
            values.put(String.join(".", path) + (path.isEmpty() ? "" : ".") + name, new ValueSpec(comment, defaultValue));
            comment = null;
            return new BooleanValue();
        }
        public ForgeConfigSpec build() { return new ForgeConfigSpec(Map.copyOf(values)); }
    }
    public record ValueSpec(String getComment, Object getDefault) {}
    /**
     * Has no get(), unlike Forge's BooleanValue.
     */
    public static class BooleanValue {}
}
