// Stand-in for Minecraft: one item; it is empty once worn out.
package net.minecraft.world.item;

public class ItemStack {
    private final Item item;
    private int damage;

    public ItemStack(Item item) {
        this.item = item;
    }

    public boolean isEmpty() {
        return item.maxDamage() > 0 && damage >= item.maxDamage();
    }

    public boolean is(String tag) {
        return item.tags().contains(tag);
    }

    public int getDamageValue() {
        return damage;
    }

    /**
     * Takes no user or slot and skips Unbreaking, unlike Minecraft.
     */
    public void hurtAndBreak(int amount) {
        if (item.maxDamage() > 0) {
            damage += amount;
        }
    }
}
