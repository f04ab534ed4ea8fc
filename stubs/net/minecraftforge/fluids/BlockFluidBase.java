// Stand-in for the host (Forge): a fluid.
package net.minecraftforge.fluids;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;

public class BlockFluidBase extends Block {

    public BlockFluidBase(Material material) {
        super(material);
    }

}
