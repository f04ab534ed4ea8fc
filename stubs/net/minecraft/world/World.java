// Stand-in for the host (the game): a world of block cells and entities, with no physics.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.entity.Entity;

public class World {

    private static final Block EMPTY = new Block(Material.field_151579_a);

    public boolean field_72995_K;

    private final List<Entity> entities = new ArrayList<Entity>();
    private final Map<List<Integer>, Block> blocks = new HashMap<List<Integer>, Block>();
    private long time;

    public List<Entity> func_72910_y() {
        return entities;
    }

    public long func_82737_E() {
        return time;
    }

    public void advanceTime() {
        time++;
    }

    public Block func_147439_a(int x, int y, int z) {
        Block block = blocks.get(Arrays.asList(x, y, z));
        return block == null ? EMPTY : block;
    }

    public boolean func_147437_c(int x, int y, int z) {
        return func_147439_a(x, y, z).func_149688_o() == Material.field_151579_a;
    }

    public int func_72805_g(int x, int y, int z) {
        return 0;
    }

    /** Puts the block in every cell from (x1, y1, z1) to (x2, y2, z2), both included. */
    public void setBlocks(Block block, int x1, int y1, int z1, int x2, int y2, int z2) {
        for (int x = x1; x <= x2; x++) {
            for (int y = y1; y <= y2; y++) {
                for (int z = z1; z <= z2; z++) {
                    blocks.put(Arrays.asList(x, y, z), block);
                }
            }
        }
    }

}
