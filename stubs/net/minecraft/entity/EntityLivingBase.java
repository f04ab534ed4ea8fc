// Stand-in for the host (the game): a living entity, which remembers its last attack.
package net.minecraft.entity;

public class EntityLivingBase extends Entity {

    private EntityLivingBase lastAttacker;
    private int lastAttackTime;

    public int func_142013_aG() {
        return lastAttackTime;
    }

    public EntityLivingBase func_110144_aD() {
        return lastAttacker;
    }

    public void setLastAttacker(EntityLivingBase attacker, int time) {
        lastAttacker = attacker;
        lastAttackTime = time;
    }

}
