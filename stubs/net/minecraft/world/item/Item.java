// Stand-in for Minecraft: durability 0 is none.
package net.minecraft.world.item;

import java.util.Set;

public record Item(int maxDamage, Set<String> tags) {
}
