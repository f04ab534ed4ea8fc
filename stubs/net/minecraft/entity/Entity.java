// Stand-in for the host (the game): an entity with a position, a box, a motion and the flag that
// lets the host move it through blocks. Nothing here moves it.
package net.minecraft.entity;

import java.util.UUID;

import net.minecraft.util.AxisAlignedBB;

public class Entity {

    private final UUID uuid = UUID.randomUUID();

    public AxisAlignedBB field_70121_D;
    public boolean field_70145_X;
    public double field_70165_t;
    public double field_70163_u;
    public double field_70161_v;
    public double field_70159_w;
    public double field_70181_x;
    public double field_70179_y;

    public UUID func_110124_au() {
        return uuid;
    }

    /** Places the entity with its feet at (x, y, z), in a box 0.6 wide and 1.8 high. */
    public void setPosition(double x, double y, double z) {
        field_70165_t = x;
        field_70163_u = y;
        field_70161_v = z;
        field_70121_D = AxisAlignedBB.func_72330_a(x - 0.3, y, z - 0.3, x + 0.3, y + 1.8, z + 0.3);
    }

}
