// The start: plays the host's part once, through the stand-in in stubs/.
package example;

import net.fabricmc.loader.impl.launch.knot.Knot;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import org.lwjgl.glfw.GLFW;

public class TreeCapitatorExample {
    public static void main(String[] args) throws Exception {
        // Runs the main, then the client, entrypoints listed in fabric.mod.json, so what they
        // register is in place before the key press and the break.
        Knot.launchClient();
        ServerLevel level = new ServerLevel();
        Minecraft client = new Minecraft();
        ItemStack axe = new ItemStack(Items.IRON_AXE);
        growOakTree(level);
        ServerGamePacketListenerImpl connection = joinAsSteve(client, level, axe);
        pressB(client);
        connection.player.gameMode.destroyBlock(new BlockPos(0, 0, 0));
        System.out.printf("Oak tree, bottom log broken: %d logs, %d leaves left, %d items dropped, axe wear %d%n",
                level.count(Blocks.OAK_LOG), level.count(Blocks.OAK_LEAVES), level.drops.size(), axe.getDamageValue());
    }

    /**
     * Steve's UUID comes from his name, so every join as Steve is the same player to per-UUID
     * state. Setting client.connection lets payloads the client sends reach this listener.
     */
    public static ServerGamePacketListenerImpl joinAsSteve(Minecraft client, ServerLevel level, ItemStack held) {
        ServerPlayer player = new ServerPlayer(level, "Steve");
        player.setMainHandItem(held);
        client.player = player;
        return client.connection = new ServerGamePacketListenerImpl(new MinecraftServer(), player);
    }

    /**
     * Queues one click on the mapping bound to B, which end-tick listeners can consume during
     * client.tick. With nothing bound to B, click throws NullPointerException.
     */
    public static void pressB(Minecraft client) {
        KeyMapping.click(GLFW.GLFW_KEY_B);
        client.tick();
    }

    // A trunk at (0, 0..4, 0) under leaves, x and z -2..2, y 3..5
    public static void growOakTree(ServerLevel level) {
        for (int x = -2; x <= 2; x++) {
            for (int y = 0; y <= 5; y++) {
                for (int z = -2; z <= 2; z++) {
                    // This gives 5 logs (y 0..4) and 75 - 2 = 73 leaves, since the trunk fills the
                    // centre of the y 3 and y 4 layers. (0, 5, 0) is a leaf.
                    boolean trunk = x == 0 && z == 0 && y < 5;
                    if (trunk || y >= 3) {
                        level.setBlockAndUpdate(new BlockPos(x, y, z),
                                (trunk ? Blocks.OAK_LOG : Blocks.OAK_LEAVES).defaultBlockState());
                    }
                }
            }
        }
    }
}
