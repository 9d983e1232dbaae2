// Stand-in for Minecraft.
package net.minecraft.world.item;

import java.util.Set;
import net.minecraft.tags.ItemTags;

public final class Items {
    public static final Item IRON_AXE = new Item(250, Set.of(ItemTags.AXES));
    public static final Item STICK = new Item(0, Set.of());
}
