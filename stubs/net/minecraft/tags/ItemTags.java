// Stand-in for Minecraft: a tag is its name.
package net.minecraft.tags;

public final class ItemTags {
    public static final String AXES = "axes";
}
