// Stand-in for Minecraft: a property is its name; leaves are natural (not persistent) by default.
package net.minecraft.world.level.block;

import java.util.Map;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.state.BlockState;

public class LeavesBlock extends Block {
    public static final String PERSISTENT = "persistent";

    public LeavesBlock(String name) {
        super(name, BlockTags.LEAVES);
    }

    @Override
    public BlockState defaultBlockState() {
        // Lacks Minecraft's distance property.
        return new BlockState(this, Map.of(PERSISTENT, false));
    }
}
