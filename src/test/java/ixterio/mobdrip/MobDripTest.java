/*
 * Drives the mod only through world tick events and checks its effects on entities. Each test
 * builds a fresh World of block cells, places entities with spawn, advances time with tick, then
 * reads field_70145_X and the three motion fields. The expected values say that a living,
 * non-player mob in a non-client world whose box meets solid cells gets the flag, and a motion
 * toward a free cell, on its 32nd colliding tick. The flag goes back once the mob no longer
 * collides. The last test checks BlockPos arithmetic on its own.
 */
package ixterio.mobdrip;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.gameevent.TickEvent;

import net.minecraft.block.Block;
import net.minecraft.block.BlockBush;
import net.minecraft.block.material.Material;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;
import net.minecraftforge.fluids.BlockFluidBase;

import org.junit.BeforeClass;
import org.junit.Test;
import org.lwjgl.util.vector.Vector3f;

public class MobDripTest {

    /**
     * Any material other than field_151579_a counts as solid, so STONE collides; EMPTY uses
     * field_151579_a, so writing it over cells clears them.
     */
    private static final Block STONE = new Block(new Material());
    private static final Block EMPTY = new Block(Material.field_151579_a);

    @BeforeClass
    public static void load() {
        // Runs once for the whole class, and only preInit is called here, while the example host
        // also calls init.
        new MobDrip().preInit(new FMLPreInitializationEvent());
    }

    /**
     * Returns the entity as its own type, so callers keep subtype methods such as setLastAttacker.
     */
    private static <T extends Entity> T spawn(World world, T entity, double x, double y, double z) {
        entity.setPosition(x, y, z);
        world.func_72910_y().add(entity);
        return entity;
    }

    private static void tick(World world, int ticks) {
        for (int i = 0; i < ticks; i++) {
            // Time moves on before START and END are posted, in the same order as the example
            // host.
            world.advanceTime();
            for (TickEvent.Phase phase : TickEvent.Phase.values()) {
                FMLCommonHandler.instance().bus().post(new TickEvent.WorldTickEvent(phase, world));
            }
        }
    }

    private static void assertMotion(Entity entity, double x, double y, double z) {
        assertArrayEquals(new double[] {x, y, z}, new double[] {entity.field_70159_w, entity.field_70181_x, entity.field_70179_y}, 1e-9);
    }

    private static void assertPos(BlockPos pos, double x, double y, double z) {
        assertArrayEquals(new double[] {x, y, z}, new double[] {pos.getX(), pos.getY(), pos.getZ()}, 1e-9);
    }

    /** A mob in stone whose first free cell below is (102, 1, 100), beside it in X, level in Z. */
    private static EntityLiving stuckMob(World world) {
        // The mob's box, 0.6 wide and 1.8 high from (100.5, 5, 100.5), lies in stone cells at Y 5
        // and 6, and the emptied pocket sits below at X 101–102, Y 1–2.
        world.setBlocks(STONE, 98, 1, 98, 102, 6, 102);
        world.setBlocks(EMPTY, 101, 1, 99, 102, 2, 101);
        return spawn(world, new EntityLiving(), 100.5, 5, 100.5);
    }

    @Test
    public void freesStuckMobOnEvery32ndCollidingTick() {
        World world = new World();
        EntityLiving mob = stuckMob(world);
        tick(world, 31);
        assertFalse(mob.field_70145_X);
        assertMotion(mob, 0, 0, 0);
        tick(world, 1);
        assertTrue(mob.field_70145_X);
        // Toward (102.5, 1, 100.5): 2 / 5 in X, -4 / 5 in Y, none in Z.
        assertMotion(mob, 0.4, -0.8, 0);
        mob.field_70159_w = 0;
        // The world has no physics, so motion stays between ticks: X, zeroed above, returns only
        // on the next 32nd tick, while Y keeps -0.8.
        tick(world, 31);
        assertMotion(mob, 0, -0.8, 0);
        tick(world, 1);
        assertMotion(mob, 0.4, -0.8, 0);
    }

    @Test
    public void writesSavedFlagBackOnceMobNoLongerCollides() {
        World world = new World();
        EntityLiving mob = stuckMob(world);
        // Sixty-four ticks free the mob twice; the stone is then cleared, and one tick later the
        // flag must be false again.
        tick(world, 64);
        world.setBlocks(EMPTY, 98, 1, 98, 102, 6, 102);
        tick(world, 1);
        assertFalse(mob.field_70145_X);
    }

    @Test
    public void leavesPlayersClientWorldsAndRecentlyAttackedMobsAlone() {
        World world = new World();
        World client = new World();
        client.field_72995_K = true;
        EntityLiving attacked = stuckMob(world);
        // The attack is recorded at time 0, and the world's time then runs from 1 to 32.
        attacked.setLastAttacker(new EntityLiving(), 0);
        Entity player = spawn(world, new EntityPlayer(), 99.5, 3, 99.5);
        Entity clientMob = stuckMob(client);
        // Each world is ticked separately, and only the client world has field_72995_K set.
        tick(world, 32);
        tick(client, 32);
        for (Entity entity : new Entity[] {attacked, player, clientMob}) {
            assertFalse(entity.field_70145_X);
            assertMotion(entity, 0, 0, 0);
        }
    }

    @Test
    public void ignoresMobWithNoFreeCellAround() {
        World world = new World();
        // Stone fills every cell from 98 to 102 in X and Z and from 1 to 6 in Y, with no pocket
        // left open.
        world.setBlocks(STONE, 98, 1, 98, 102, 6, 102);
        EntityLiving mob = spawn(world, new EntityLiving(), 100.5, 5, 100.5);
        tick(world, 32);
        assertFalse(mob.field_70145_X);
        assertMotion(mob, 0, 0, 0);
        // A motion set by hand survives 32 more ticks, so finding no free cell leaves the motion
        // untouched.
        mob.field_70159_w = 1;
        tick(world, 32);
        assertFalse(mob.field_70145_X);
        assertMotion(mob, 1, 0, 0);
    }

    @Test
    public void emptyCellsPlantsAndFluidsNeverCollideAndFluidIsADestination() {
        World world = new World();
        world.setBlocks(STONE, 98, 3, 98, 102, 6, 102);
        // Here stone reaches down only to Y 3, and the fluid layer at Y 1–2 is where the stuck mob
        // is expected to go.
        world.setBlocks(new BlockFluidBase(new Material()), 98, 1, 98, 102, 2, 102);
        world.setBlocks(new BlockBush(new Material()), 110, 1, 100, 110, 2, 100);
        EntityLiving stuck = spawn(world, new EntityLiving(), 100.5, 5, 100.5);
        // One mob stands in the fluid, one in the plant at X 110 and one in empty cells at X 120.
        Entity[] free = {spawn(world, new EntityLiving(), 100.5, 1, 100.5), spawn(world, new EntityLiving(), 110.5, 1, 100.5),
                spawn(world, new EntityLiving(), 120.5, 1, 100.5)};
        tick(world, 32);
        // The expected destination is cell (98, 1, 98): from (100.5, 5, 100.5) to its centre
        // (98.5, 1, 98.5) the offsets are (-2, -4, -2), each divided by 5.
        assertMotion(stuck, -0.4, -0.8, -0.4);
        for (Entity entity : free) {
            assertFalse(entity.field_70145_X);
        }
    }

    @Test
    public void blockPosArithmetic() {
        BlockPos a = new BlockPos(1, 5, 2);
        BlockPos b = new BlockPos(4, 1, 2);
        assertPos(a.add(b), 5, 6, 4);
        assertPos(a.subtract(b), -3, 4, 0);
        // subtractFrom takes the argument minus this: (4-1, 4-2, 4-3) gives (3, 2, 1).
        assertPos(new BlockPos(1, 2, 3).subtractFrom(new BlockPos(4, 4, 4)), 3, 2, 1);
        // median halves each sum, so (1+4)/2 gives 2.5 and (5+1)/2 gives 3.
        assertPos(a.median(b), 2.5, 3, 2);
        // magnitudeFrom takes absolute differences (3, 4, 0), and the length of that, the square
        // root of 9+16, is the distance 5.
        assertPos(a.magnitudeFrom(b), 3, 4, 0);
        assertEquals(5, a.distanceFrom(b), 1e-9);
        // Converting to a Vector3f of floats and back must give the same coordinates.
        Vector3f vector = a.vectorize();
        assertPos(new BlockPos(vector.x, vector.y, vector.z), 1, 5, 2);
    }

}
