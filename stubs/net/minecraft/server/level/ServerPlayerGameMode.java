// Stand-in for Minecraft: a survival player breaking a block.
package net.minecraft.server.level;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public record ServerPlayerGameMode(ServerLevel level, ServerPlayer player) {
    public boolean destroyBlock(BlockPos pos) {
        BlockState state = level.getBlockState(pos);
        // Skips the game's permission and game-mode checks and Fabric API's BEFORE event.
        if (!level.removeBlock(pos, false)) {
            return false;
        }
        Block.dropResources(state, level, pos);
        player.getMainHandItem().hurtAndBreak(1);
        PlayerBlockBreakEvents.AFTER.forEach(listener ->
                listener.afterBlockBreak(level, player, pos, state, null));
        return true;
    }
}
