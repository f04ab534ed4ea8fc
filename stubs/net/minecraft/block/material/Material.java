// Stand-in for the host (the game): a block's material; field_151579_a is that of an empty cell.
package net.minecraft.block.material;

public class Material {

    public static final Material field_151579_a = new Material();

}
