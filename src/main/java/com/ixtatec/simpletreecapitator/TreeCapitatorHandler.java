/*
 * Fells trees on the server. After a player breaks a block, it checks the player's toggle, that
 * the block is a log with a recognised wood family, and that an axe is held. It then gathers the
 * connected logs of that family and confirms that leaves of the same family sit beside them. It
 * breaks the rest through the player's own game mode, then removes nearby leaves that no longer
 * touch a standing log. Families come from block id text, and a static flag keeps the handler's
 * own breaks from re-entering it.
 */
package com.ixtatec.simpletreecapitator;

import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.Queue;
import java.util.Set;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockState;

public class TreeCapitatorHandler {
    /**
     * Upper bound on logs collected per felling, origin included; it caps both the search and the
     * breaks.
     */
    private static final int MAX_LOGS = 256;
    /**
     * Counts leaves actually removed, not positions scanned.
     */
    private static final int MAX_LEAVES = 768;
    /**
     * Half-width of the cube searched around each log during cleanup: 6 gives 13 by 13 by 13
     * positions per log.
     */
    private static final int LEAF_CLEANUP_RADIUS = 6;
    /**
     * A leaf within this many blocks on every axis of a same-family log is kept, so leaves of an
     * untouched neighbouring tree survive.
     */
    private static final int LEAF_PROTECTION_LOG_RADIUS = 2;
    /**
     * Validation looks at the 26 blocks around each log and needs MIN_MATCHING_LEAVES_FOR_TREE
     * distinct matching leaves.
     */
    private static final int TREE_VALIDATION_LEAF_RADIUS = 1;
    private static final int MIN_MATCHING_LEAVES_FOR_TREE = 4;

    // Set while logs are broken by the mod itself, so those breaks don't trigger another capitation
    private static boolean treeCapitatingInProgress = false;

    public static void register() {
        // Runs after the break has happened, so the origin block is already gone when capitation
        // starts.
        PlayerBlockBreakEvents.AFTER.register((world, player, pos, state, blockEntity) -> {
            if (treeCapitatingInProgress) {
                return;
            }

            if (!(world instanceof ServerLevel serverLevel)) {
                return;
            }

            if (!(player instanceof ServerPlayer serverPlayer)) {
                return;
            }

            if (!TreeCapitatorState.isEnabled(serverPlayer.getUUID())) {
                return;
            }

            if (!isLog(state)) {
                return;
            }

            String treeFamily = getTreeFamily(state);

            // A log whose id has none of the known suffixes yields an empty family and gets no
            // felling.
            if (treeFamily.isEmpty()) {
                return;
            }

            ItemStack tool = serverPlayer.getMainHandItem();

            // Breaking a log bare-handed or with a non-axe item stays a single ordinary break.
            if (tool.isEmpty() || !tool.is(ItemTags.AXES)) {
                return;
            }

            capitateTree(serverLevel, serverPlayer, pos, treeFamily);
        });
    }

    private static boolean isLog(BlockState state) {
        return state.is(BlockTags.LOGS);
    }

    private static boolean isLeaf(BlockState state) {
        return state.is(BlockTags.LEAVES);
    }

    private static void capitateTree(
            ServerLevel world,
            ServerPlayer player,
            BlockPos origin,
            String treeFamily
    ) {
        // Set before any block is touched and cleared in finally, so an early return or exception
        // cannot leave the handler permanently skipping every break.
        treeCapitatingInProgress = true;

        try {
            Set<BlockPos> logsToBreak = findConnectedLogs(world, origin, treeFamily);

            // When validation fails nothing more is broken; only the log the player broke is gone.
            if (!looksLikeRealTree(world, logsToBreak, treeFamily)) {
                return;
            }

            // The set is a HashSet, so logs are broken in no particular order; if the axe breaks
            // midway, which logs remain is not predictable.
            for (BlockPos logPos : logsToBreak) {
                // The origin was already broken by the player before this handler ran.
                if (logPos.equals(origin)) {
                    continue;
                }

                // Re-reads the block so a position no longer holding a matching log is skipped.
                BlockState state = world.getBlockState(logPos);

                if (!isMatchingLog(state, treeFamily)) {
                    continue;
                }

                boolean brokeBlock = player.gameMode.destroyBlock(logPos);

                // Stop once the axe has broken
                if (brokeBlock && player.getMainHandItem().isEmpty()) {
                    break;
                }
            }

            // Runs even if the loop stopped early; leaves next to logs still standing are kept by
            // the nearby-log check.
            fastDecayMatchingLeaves(world, logsToBreak, treeFamily);
        } finally {
            treeCapitatingInProgress = false;
        }
    }

    private static Set<BlockPos> findConnectedLogs(
            ServerLevel world,
            BlockPos origin,
            String treeFamily
    ) {
        Set<BlockPos> visited = new HashSet<>();
        Set<BlockPos> logsToBreak = new HashSet<>();
        Queue<BlockPos> queue = new ArrayDeque<>();

        visited.add(origin);
        logsToBreak.add(origin);
        queue.add(origin);

        // Breadth-first search from the origin. Each dequeued log scans x and z from -2 to 2 and y
        // from -1 to 2, which is 99 neighbours, so diagonal branches and one-block gaps are
        // reached but only one block below. visited holds every position read, log or not, so no
        // block is read twice.
        while (!queue.isEmpty() && logsToBreak.size() < MAX_LOGS) {
            BlockPos current = queue.poll();

            for (int x = -2; x <= 2; x++) {
                for (int y = -1; y <= 2; y++) {
                    for (int z = -2; z <= 2; z++) {
                        if (x == 0 && y == 0 && z == 0) {
                            continue;
                        }

                        BlockPos nextPos = current.offset(x, y, z);

                        if (!visited.add(nextPos)) {
                            continue;
                        }

                        BlockState nextState = world.getBlockState(nextPos);

                        if (isMatchingLog(nextState, treeFamily)) {
                            logsToBreak.add(nextPos);
                            queue.add(nextPos);

                            // Stops the moment the 256th log is added, origin counted, so the
                            // result never exceeds MAX_LOGS.
                            if (logsToBreak.size() >= MAX_LOGS) {
                                return logsToBreak;
                            }
                        }
                    }
                }
            }
        }

        return logsToBreak;
    }

    private static boolean looksLikeRealTree(
            ServerLevel world,
            Set<BlockPos> logsToBreak,
            String treeFamily
    ) {
        // Crimson and warped families pass without any leaf check.
        if (!requiresLeafValidation(treeFamily)) {
            return true;
        }

        int matchingLeavesFound = 0;
        Set<BlockPos> checkedPositions = new HashSet<>();

        for (BlockPos logPos : logsToBreak) {
            for (int x = -TREE_VALIDATION_LEAF_RADIUS; x <= TREE_VALIDATION_LEAF_RADIUS; x++) {
                for (int y = -TREE_VALIDATION_LEAF_RADIUS; y <= TREE_VALIDATION_LEAF_RADIUS; y++) {
                    for (int z = -TREE_VALIDATION_LEAF_RADIUS; z <= TREE_VALIDATION_LEAF_RADIUS; z++) {
                        if (x == 0 && y == 0 && z == 0) {
                            continue;
                        }

                        BlockPos checkPos = logPos.offset(x, y, z);

                        // A leaf touching several logs is counted once, so four logs sharing one
                        // leaf still count as one.
                        if (!checkedPositions.add(checkPos)) {
                            continue;
                        }

                        BlockState checkState = world.getBlockState(checkPos);

                        if (isMatchingLeaf(checkState, treeFamily)) {
                            matchingLeavesFound++;

                            // Returns as soon as the fourth distinct leaf is seen; a built log
                            // column with no matching leaves around it returns false.
                            if (matchingLeavesFound >= MIN_MATCHING_LEAVES_FOR_TREE) {
                                return true;
                            }
                        }
                    }
                }
            }
        }

        return false;
    }

    // Nether fungi have no matching leaves, so they skip the leaf check
    private static boolean requiresLeafValidation(String treeFamily) {
        return !treeFamily.equals("crimson") && !treeFamily.equals("warped");
    }

    private static void fastDecayMatchingLeaves(
            ServerLevel world,
            Set<BlockPos> brokenLogs,
            String treeFamily
    ) {
        // Positions shared by the cubes of adjacent logs are examined only once.
        Set<BlockPos> checkedLeaves = new HashSet<>();
        int leavesDecayed = 0;

        for (BlockPos logPos : brokenLogs) {
            for (int x = -LEAF_CLEANUP_RADIUS; x <= LEAF_CLEANUP_RADIUS; x++) {
                for (int y = -LEAF_CLEANUP_RADIUS; y <= LEAF_CLEANUP_RADIUS; y++) {
                    for (int z = -LEAF_CLEANUP_RADIUS; z <= LEAF_CLEANUP_RADIUS; z++) {
                        // Checked before each position, so at most MAX_LEAVES leaves are removed
                        // in total.
                        if (leavesDecayed >= MAX_LEAVES) {
                            return;
                        }

                        BlockPos leafPos = logPos.offset(x, y, z);

                        if (!checkedLeaves.add(leafPos)) {
                            continue;
                        }

                        BlockState leafState = world.getBlockState(leafPos);

                        if (!isMatchingLeaf(leafState, treeFamily)) {
                            continue;
                        }

                        // Player-placed leaves are left alone
                        if (leafState.hasProperty(LeavesBlock.PERSISTENT)
                                && leafState.getValue(LeavesBlock.PERSISTENT)) {
                            continue;
                        }

                        if (hasRemainingMatchingLogNearby(world, leafPos, treeFamily)) {
                            continue;
                        }

                        // Drops the leaf's items without a tool or player, then clears the block.
                        Block.dropResources(leafState, world, leafPos);
                        world.removeBlock(leafPos, false);
                        leavesDecayed++;
                    }
                }
            }
        }
    }

    private static boolean hasRemainingMatchingLogNearby(
            ServerLevel world,
            BlockPos leafPos,
            String treeFamily
    ) {
        // Scans the 5 by 5 by 5 box centred on the leaf, 125 blocks including the leaf's own
        // position.
        for (int x = -LEAF_PROTECTION_LOG_RADIUS; x <= LEAF_PROTECTION_LOG_RADIUS; x++) {
            for (int y = -LEAF_PROTECTION_LOG_RADIUS; y <= LEAF_PROTECTION_LOG_RADIUS; y++) {
                for (int z = -LEAF_PROTECTION_LOG_RADIUS; z <= LEAF_PROTECTION_LOG_RADIUS; z++) {
                    BlockPos checkPos = leafPos.offset(x, y, z);
                    BlockState checkState = world.getBlockState(checkPos);

                    if (isMatchingLog(checkState, treeFamily)) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Stripped and unstripped logs and wood of one family all match each other, since the family
     * drops those parts of the id.
     */
    private static boolean isMatchingLog(BlockState state, String treeFamily) {
        if (!isLog(state)) {
            return false;
        }

        return getTreeFamily(state).equals(treeFamily);
    }

    private static boolean isMatchingLeaf(BlockState state, String treeFamily) {
        if (!isLeaf(state)) {
            return false;
        }

        return getTreeFamily(state).equals(treeFamily);
    }

    // Derives the wood type from the block id, e.g. "stripped_oak_log" -> "oak"
    private static String getTreeFamily(BlockState state) {
        // Only the id path is used and the namespace is ignored, so same-named blocks from any
        // namespace share a family.
        Block block = state.getBlock();
        Identifier id = BuiltInRegistries.BLOCK.getKey(block);
        String path = id.getPath();

        if (path.startsWith("stripped_")) {
            path = path.substring("stripped_".length());
        }

        // Suffixes are tried after the prefix is removed: "crimson_stem" gives "crimson",
        // "dark_oak_wood" gives "dark_oak", "oak_leaves" gives "oak".
        if (path.endsWith("_log")) {
            return path.substring(0, path.length() - "_log".length());
        }

        if (path.endsWith("_wood")) {
            return path.substring(0, path.length() - "_wood".length());
        }

        if (path.endsWith("_stem")) {
            return path.substring(0, path.length() - "_stem".length());
        }

        if (path.endsWith("_hyphae")) {
            return path.substring(0, path.length() - "_hyphae".length());
        }

        if (path.endsWith("_leaves")) {
            return path.substring(0, path.length() - "_leaves".length());
        }

        // Any other id gives an empty family, which register treats as not a tree and
        // isMatchingLog never matches against a real family.
        return "";
    }
}
