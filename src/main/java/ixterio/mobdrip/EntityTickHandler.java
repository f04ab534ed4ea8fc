/*
 * At the end of each world tick for which field_72995_K is false, finds non-player EntityLiving
 * entities whose bounding box overlaps blocks that checkBlockCollision counts as solid. After a
 * run of such ticks, it forces field_70145_X true and sets field_70159_w, field_70181_x and
 * field_70179_y toward a free cell chosen by calculateDestination. Four Guava caches keyed by the
 * func_110124_au UUID carry state between ticks: collision count, saved field_70145_X, destination
 * and entities with no free cell.
 */
package ixterio.mobdrip;

import com.google.common.base.Optional;
import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;
import com.google.common.collect.Lists;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.TickEvent;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import net.minecraft.block.Block;
import net.minecraft.block.BlockBush;
import net.minecraft.block.material.Material;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.MathHelper;
import net.minecraft.world.World;
import net.minecraftforge.fluids.BlockFluidBase;

public class EntityTickHandler {

    /**
     * Destination per entity, which can be reused for up to a minute after its last write so the
     * column search need not run on every push.
     */
    private Cache<UUID, BlockPos> cachedDestinations = CacheBuilder.newBuilder().initialCapacity(150)
            .expireAfterWrite(1, TimeUnit.MINUTES).build();
    /**
     * Entities for which calculateDestination found no free cell; only true is ever stored, and
     * such an entity is skipped for five minutes after that write.
     */
    private Cache<UUID, Boolean> cachedIgnoreList = CacheBuilder.newBuilder().initialCapacity(200)
            .expireAfterWrite(5, TimeUnit.MINUTES).build();
    /**
     * field_70145_X as it was before the first push, kept until the box no longer collides.
     */
    private Cache<UUID, Boolean> shouldClip = CacheBuilder.newBuilder().expireAfterWrite(3, TimeUnit.MINUTES).build();
    /**
     * Consecutive colliding ticks; it is not cleared when collision stops, only by the push step
     * or the one-minute expiry.
     */
    private Cache<UUID, Integer> ticksClipping = CacheBuilder.newBuilder().expireAfterWrite(1, TimeUnit.MINUTES)
            .build();

    @SubscribeEvent
    public void tick(TickEvent.WorldTickEvent event) {
        // Lists.newArrayList builds a new list, so the loop walks a snapshot of func_72910_y.
        List<Entity> entityList = Lists.newArrayList(event.world.func_72910_y());
        // Work is done once a tick, at its end, and only while field_72995_K is false.
        if (event.phase == TickEvent.Phase.END && !event.world.field_72995_K) {

            for (Entity entity : entityList) {
                // Skip players, ignored entities and entities that were attacked within the last second
                if ((entity instanceof EntityLiving)
                        && !(entity instanceof EntityPlayer)
                        && (!Optional.fromNullable(cachedIgnoreList.getIfPresent(entity.func_110124_au())).isPresent() || !cachedIgnoreList
                                .getIfPresent(entity.func_110124_au()))
                        && ((event.world.func_82737_E() - ((EntityLivingBase)entity).func_142013_aG() >= 20)
                                || (((EntityLivingBase)entity).func_110144_aD() == null))) {
                    if (checkBlockCollision(entity.field_70121_D, event.world)) {

                        // The first colliding tick stores 1, and later ones add 1 and skip while
                        // the stored value is at most 30. The tick that finds 31 clears the count
                        // and pushes, and the next tick stores 1 again, so a stuck entity is
                        // pushed once every 32 colliding ticks.
                        if (ticksClipping.getIfPresent(entity.func_110124_au()) != null) {
                            if (ticksClipping.getIfPresent(entity.func_110124_au()) <= 30) {
                                ticksClipping.put(entity.func_110124_au(), ticksClipping.getIfPresent(entity.func_110124_au()) + 1);
                                continue;
                            }
                            else {
                                ticksClipping.invalidate(entity.func_110124_au());
                            }

                            // Saved only when absent, so the value kept is the one from before any
                            // push, not the true forced on the next line.
                            if (!Optional.fromNullable(shouldClip.getIfPresent(entity.func_110124_au())).isPresent()) {
                                shouldClip.put(entity.func_110124_au(), entity.field_70145_X);
                            }
                            entity.field_70145_X = true;

                            BlockPos destination;

                            // A cached destination is recomputed when func_147437_c at the
                            // entity's truncated position is false, and reused when it is true.
                            if (Optional.fromNullable(cachedDestinations.getIfPresent(entity.func_110124_au())).isPresent()) {

                                if (!event.world.func_147437_c((int)entity.field_70165_t, (int)entity.field_70163_u,
                                        (int)entity.field_70161_v)) {
                                    destination = calculateDestination(entity, event.world, entity.field_70121_D);
                                    cachedDestinations.put(entity.func_110124_au(), destination);
                                }
                                else {
                                    destination = cachedDestinations.getIfPresent(entity.func_110124_au());
                                }

                            }
                            else {
                                destination = calculateDestination(entity, event.world, entity.field_70121_D);
                                cachedDestinations.put(entity.func_110124_au(), destination);
                            }

                            // Each axis gets one fifth of the gap to the destination, passed with
                            // bounds 0.1 and 10 to MathHelper.func_151237_a and given the gap's
                            // sign, and a zero gap gives 0. For a destination 3 below, the Y input
                            // is 0.6 and the sign is negative.
                            entity.field_70159_w = (destination.getX() - entity.field_70165_t) / 5 == 0 ? 0 : Math.signum(destination.getX() - entity.field_70165_t)
                                    * MathHelper.func_151237_a(Math.abs(destination.getX() - entity.field_70165_t) / 5, 0.1, 10);
                            entity.field_70181_x = (destination.getY() - entity.field_70163_u) / 5 == 0 ? 0 : Math.signum(destination.getY() - entity.field_70163_u)
                                    * MathHelper.func_151237_a(Math.abs(destination.getY() - entity.field_70163_u) / 5, 0.1, 10);
                            entity.field_70179_y = (destination.getZ() - entity.field_70161_v) / 5 == 0 ? 0 : Math.signum(destination.getZ() - entity.field_70161_v)
                                    * MathHelper.func_151237_a(Math.abs(destination.getZ() - entity.field_70161_v) / 5, 0.1, 10);

                        }
                        else {
                            ticksClipping.put(entity.func_110124_au(), 1);
                        }

                    }
                    else {
                        // Once the box is clear, the saved field_70145_X is put back and dropped,
                        // so the next stuck spell saves afresh.
                        if (Optional.fromNullable(shouldClip.getIfPresent(entity.func_110124_au())).isPresent()) {
                            entity.field_70145_X = shouldClip.getIfPresent(entity.func_110124_au());
                            shouldClip.invalidate(entity.func_110124_au());
                        }
                    }
                }
            }
        }
    }

    /**
     * Scans from the entity's block row down to y=1, over the 5x5 columns centred on it, x before
     * z. It takes the first cell where func_147437_c is true or the block is a BlockFluidBase and
     * the box, moved so the entity's position lands on the cell's integer corner, does not
     * collide. The result is the cell's horizontal centre: for example, an entity at (10.3, 64.0,
     * 7.2) for which the first fitting cell is (9, 63, 7) gets (9.5, 63, 7.5).
     */
    private BlockPos calculateDestination(Entity entity, World world, AxisAlignedBB boundingBox) {
        BlockPos origin = new BlockPos(entity.field_70165_t, entity.field_70163_u, entity.field_70161_v);
        for (int y = (int)origin.getY(); y > 0; y--) {
            for (int x = (int)origin.getX() - 2; x <= (int)origin.getX() + 2; x++) {
                for (int z = (int)origin.getZ() - 2; z <= (int)origin.getZ() + 2; z++) {
                    if (world.func_147437_c(x, y, z) || (world.func_147439_a(x, y, z) instanceof BlockFluidBase)) {
                        AxisAlignedBB tempAABB = AxisAlignedBB.func_72330_a(boundingBox.field_72340_a - (origin.getX() - x),
                                boundingBox.field_72338_b - (origin.getY() - y), boundingBox.field_72339_c - (origin.getZ() - z),
                                boundingBox.field_72336_d - (origin.getX() - x), boundingBox.field_72337_e - (origin.getY() - y), boundingBox.field_72334_f - (origin.getZ() - z));
                        if (!checkBlockCollision(tempAABB, world)) {
                            return new BlockPos(x + 0.5f, y, z + 0.5f);
                        }
                    }
                }
            }
        }
        // If no cell fits, the entity is ignored for five minutes and, as it is skipped until then,
        // its saved clip flag is written back now. Its own position is returned so the motion
        // computed toward it stays small.
        cachedIgnoreList.put(entity.func_110124_au(), true);
        entity.field_70145_X = shouldClip.getIfPresent(entity.func_110124_au());
        shouldClip.invalidate(entity.func_110124_au());
        return origin;
    }

    /**
     * Covers every cell the box overlaps: minimums are floored and maximums floored after adding 1
     * as exclusive bounds, so x from 1.3 to 2.7 checks cells 1 and 2, and a negative minimum
     * starts one cell lower (-0.5 gives -2). Returns true at the first block that is not
     * Material.field_151579_a, not a fluid or bush, and passes func_149678_a with its metadata.
     */
    private boolean checkBlockCollision(AxisAlignedBB box, World world) {
        int minX = MathHelper.func_76128_c(box.field_72340_a);
        int maxX = MathHelper.func_76128_c(box.field_72336_d + 1.0D);
        int minY = MathHelper.func_76128_c(box.field_72338_b);
        int maxY = MathHelper.func_76128_c(box.field_72337_e + 1.0D);
        int minZ = MathHelper.func_76128_c(box.field_72339_c);
        int maxZ = MathHelper.func_76128_c(box.field_72334_f + 1.0D);
        if (box.field_72340_a < 0.0D) {
            --minX;
        }

        if (box.field_72338_b < 0.0D) {
            --minY;
        }

        if (box.field_72339_c < 0.0D) {
            --minZ;
        }

        for (int x = minX; x < maxX; ++x) {
            for (int y = minY; y < maxY; ++y) {
                for (int z = minZ; z < maxZ; ++z) {
                    Block block = world.func_147439_a(x, y, z);
                    if (block.func_149688_o() != Material.field_151579_a && !(block instanceof BlockFluidBase)
                            && block.func_149678_a(world.func_72805_g(x, y, z), false)
                            && !(block instanceof BlockBush)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

}
