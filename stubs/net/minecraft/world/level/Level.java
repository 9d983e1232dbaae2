// Stand-in for Minecraft: the blocks set (air elsewhere) and the items dropped.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class Level {
    public final List<Block> drops = new ArrayList<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();

    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    public void setBlockAndUpdate(BlockPos pos, BlockState state) {
        blocks.put(pos, state);
    }

    public boolean removeBlock(BlockPos pos, boolean isMoving) {
        // Only deletes the entry, where Minecraft sets air or the fluid's block.
        return blocks.remove(pos) != null;
    }

    public long count(Block block) {
        return blocks.values().stream().filter(state -> state.getBlock() == block).count();
    }
}
