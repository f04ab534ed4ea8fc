// Stand-in for the host (the game): a block of some material, which can always be collided with.
package net.minecraft.block;

import net.minecraft.block.material.Material;

public class Block {

    private final Material material;

    public Block(Material material) {
        this.material = material;
    }

    public Material func_149688_o() {
        return material;
    }

    public boolean func_149678_a(int metadata, boolean hitIfLiquid) {
        return true;
    }

}
