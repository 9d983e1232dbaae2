// Stand-in for Minecraft: no loot tables, a broken block drops itself.
package net.minecraft.world.level.block;

import java.util.Map;
import java.util.Set;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class Block {
    public final Set<String> tags;

    public Block(String name, String... tags) {
        // Tags are fixed per block; in Minecraft they come from data packs.
        this.tags = Set.of(tags);
        BuiltInRegistries.BLOCK.put(this, Identifier.fromNamespaceAndPath("minecraft", name));
    }

    public BlockState defaultBlockState() {
        return new BlockState(this, Map.of());
    }

    public static void dropResources(BlockState state, Level level, BlockPos pos) {
        level.drops.add(state.getBlock());
    }
}
