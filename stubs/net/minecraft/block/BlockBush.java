// Stand-in for the host (the game): a plant.
package net.minecraft.block;

import net.minecraft.block.material.Material;

public class BlockBush extends Block {

    public BlockBush(Material material) {
        super(material);
    }

}
