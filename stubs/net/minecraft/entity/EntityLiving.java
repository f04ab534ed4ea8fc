// Stand-in for the host (the game): a mob.
package net.minecraft.entity;

public class EntityLiving extends EntityLivingBase {
}
