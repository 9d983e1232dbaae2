// Stand-in for Minecraft: an offline player, with the item in its main hand.
package net.minecraft.world.entity.player;

import java.util.UUID;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class Player {
    private final String name;
    private ItemStack mainHandItem;

    public Player(String name) {
        this.name = name;
    }

    public UUID getUUID() {
        // Derived from the name each call, so equal names give equal UUIDs.
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes());
    }

    public Component getName() {
        return new Component(name);
    }

    public ItemStack getMainHandItem() {
        return mainHandItem;
    }

    public void setMainHandItem(ItemStack stack) {
        mainHandItem = stack;
    }
}
