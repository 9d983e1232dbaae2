// Stand-in for Minecraft: each block and the id it was registered under.
package net.minecraft.core.registries;

import java.util.HashMap;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;

public final class BuiltInRegistries {
    public static final BlockRegistry BLOCK = new BlockRegistry();

    public static final class BlockRegistry extends HashMap<Block, Identifier> {
        public Identifier getKey(Block block) {
            // An unregistered block gives null here; Minecraft's registry gives air's id.
            return get(block);
        }
    }
}
