// Stand-in for the host (the game): a player.
package net.minecraft.entity.player;

import net.minecraft.entity.EntityLiving;

public class EntityPlayer extends EntityLiving {
}
