// Stand-in for Minecraft: a tag is its name.
package net.minecraft.tags;

public final class BlockTags {
    public static final String LOGS = "logs";
    public static final String LEAVES = "leaves";
}
