// Stand-in for Minecraft.
package net.minecraft.world.level.block;

import net.minecraft.tags.BlockTags;

public final class Blocks {
    public static final Block AIR = new Block("air");
    public static final Block OAK_LOG = new Block("oak_log", BlockTags.LOGS);
    public static final Block OAK_LEAVES = new LeavesBlock("oak_leaves");
    public static final Block BIRCH_LOG = new Block("birch_log", BlockTags.LOGS);
    public static final Block CRIMSON_STEM = new Block("crimson_stem", BlockTags.LOGS);
}
