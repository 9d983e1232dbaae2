/*
 * JUnit tests drive the mod through the example's host helpers. Before each test, Steve joins the
 * fresh level and client holding a fresh iron axe. The static client flag is cleared and the
 * 5-log, 73-leaf oak is grown at the origin. After each test, the disconnect listeners run. Knot
 * loads the mod once for the class. A toggle is read back from TreeCapitatorState by Steve's UUID,
 * and every break goes through the game mode at z 0.
 */
package com.ixtatec.simpletreecapitator;

import static example.TreeCapitatorExample.*;
import static java.util.Collections.frequency;
import static net.minecraft.world.level.block.Blocks.*;
import static org.junit.jupiter.api.Assertions.*;

import com.ixtatec.simpletreecapitator.client.SimpleTreeCapitatorClient;
import java.util.Map;
import net.fabricmc.loader.impl.launch.knot.Knot;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.BlockState;
import org.junit.jupiter.api.*;

class SimpleTreeCapitatorTest {
    final ServerLevel level = new ServerLevel();
    final Minecraft client = new Minecraft();
    final ItemStack axe = new ItemStack(Items.IRON_AXE);
    ServerGamePacketListenerImpl connection;

    @BeforeAll
    static void loadMod() throws Exception {
        Knot.launchClient();
    }

    @BeforeEach
    void join() {
        connection = joinAsSteve(client, level, axe);
        // The flag is static, so without this reset one test's toggle would carry into the next.
        SimpleTreeCapitatorClient.treeCapitatorEnabled = false;
        growOakTree(level);
    }

    @AfterEach
    void leave() {
        // TreeCapitatorState is static and Steve's UUID is the same in every test, so whatever the
        // disconnect listeners do is what keeps tests apart.
        connection.onDisconnect();
    }

    boolean pressBIsOn() {
        pressB(client);
        return TreeCapitatorState.isEnabled(connection.player.getUUID());
    }

    void set(int x, int y, Block block) {
        level.setBlockAndUpdate(new BlockPos(x, y, 0), block.defaultBlockState());
    }

    void breakAt(int x, int y) {
        connection.player.gameMode.destroyBlock(new BlockPos(x, y, 0));
    }

    @Test
    void keyBTogglesThePlayerAtTheServerOnlyInAWorld() {
        assertTrue(pressBIsOn());
        assertFalse(pressBIsOn());
        client.connection = null;
        // With no connection the server state stays off from the press at 145. The client flag
        // still flips: on, off, then on again, as 148 checks.
        assertFalse(pressBIsOn());
        assertTrue(SimpleTreeCapitatorClient.treeCapitatorEnabled);
    }

    @Test
    void nothingMoreBreaksWhenOffWithoutAnAxeFromALeafOrOnceTheAxeBreaks() {
        breakAt(0, 0);
        pressBIsOn();
        connection.player.setMainHandItem(new ItemStack(Items.STICK));
        breakAt(0, 1);
        connection.player.setMainHandItem(axe);
        breakAt(1, 4);
        assertEquals(3, level.count(OAK_LOG));
        axe.hurtAndBreak(246); // two uses left
        breakAt(0, 2);
        assertTrue(axe.isEmpty());
        // Wear is 1 from the log at (0, 0) and 1 from the leaf, plus 246, giving 248 of 250. The
        // break at (0, 2) makes 249 and one more log makes 250, which empties the axe. Only (0, 4)
        // stays.
        assertEquals(1, level.count(OAK_LOG));
    }

    @Test
    void leaflessOakPillarsAndOtherWoodsStayButLeaflessCrimsonStemsFall() {
        for (int y = 0; y < 3; y++) {
            set(1, y, BIRCH_LOG);
            set(10, y, OAK_LOG);
            set(20, y, CRIMSON_STEM);
        }
        pressBIsOn();
        breakAt(10, 0);
        breakAt(20, 0);
        breakAt(0, 0);
        // The 2 are the pillar's (10, 1) and (10, 2). The tree's five logs all go, while the birch
        // beside its trunk at x 1 stays whole.
        assertEquals(2, level.count(OAK_LOG));
        assertEquals(3, level.count(BIRCH_LOG));
        assertEquals(0, level.count(CRIMSON_STEM));
    }

    @Test
    void oneLogFellsTheTreeWithDropsAndWearThenItsNaturalLeavesAwayFromStandingLogsGo() {
        BlockState placedLeaf = new BlockState(OAK_LEAVES, Map.of(LeavesBlock.PERSISTENT, true));
        level.setBlockAndUpdate(new BlockPos(0, 6, 0), placedLeaf);
        set(4, 4, OAK_LOG);
        pressBIsOn();
        breakAt(0, 0);
        assertEquals(1, level.count(OAK_LOG));
        assertEquals(5, frequency(level.drops, OAK_LOG));
        // Five logs fall and give five points of wear, so the 58 falling leaves add none.
        assertEquals(5, axe.getDamageValue());
        assertEquals(placedLeaf, level.getBlockState(new BlockPos(0, 6, 0)));
        assertEquals(OAK_LEAVES, level.getBlockState(new BlockPos(2, 4, 0)).getBlock());
        assertEquals(AIR, level.getBlockState(new BlockPos(-2, 4, 0)).getBlock());
        // Of the tree's 73 natural leaves, 15 remain, including (2, 4, 0) near the standing log at
        // (4, 4, 0). The persistent leaf at (0, 6, 0) is not among the 73.
        assertEquals(73 - 15, frequency(level.drops, OAK_LEAVES));
    }

    @Test
    void aPlayerWhoLeavesAndReturnsIsOffUntilToggled() {
        pressBIsOn();
        connection.onDisconnect();
        // Rejoining by name gives the same UUID. Only the bottom log falls, which shows the toggle
        // did not survive the disconnect.
        join();
        breakAt(0, 0);
        assertEquals(4, level.count(OAK_LOG));
    }
}
