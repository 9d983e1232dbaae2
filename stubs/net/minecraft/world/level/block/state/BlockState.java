// Stand-in for Minecraft: a block with its property values.
package net.minecraft.world.level.block.state;

import java.util.Map;
import net.minecraft.world.level.block.Block;

public record BlockState(Block block, Map<String, Boolean> values) {
    public Block getBlock() {
        return block;
    }

    public boolean is(String tag) {
        return block.tags.contains(tag);
    }

    public boolean hasProperty(String property) {
        return values.containsKey(property);
    }

    /**
     * A missing property gives null; Minecraft throws instead.
     */
    public Boolean getValue(String property) {
        return values.get(property);
    }
}
