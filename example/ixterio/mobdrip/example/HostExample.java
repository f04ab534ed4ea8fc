// Plays the host's part: loads the mod as Forge would, then ticks a world of the stand-in as the game would.
package ixterio.mobdrip.example;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.gameevent.TickEvent;

import ixterio.mobdrip.MobDrip;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

public class HostExample {

    /**
     * Calls preInit and then init on a new MobDrip, as the host would, then ticks one world 44
     * times and prints the entities' state whenever it changes.
     */
    public static void main(String[] args) {
        MobDrip.instance = new MobDrip();
        MobDrip.instance.preInit(new FMLPreInitializationEvent());
        MobDrip.instance.init(new FMLInitializationEvent());

        World world = new World();
        // Fills cells 100–104 in X and Z and 3–6 in Y with stone; the first mob and the player
        // stand inside it, and the second mob stands outside at (108.5, 1, 102.5).
        world.setBlocks(new Block(new Material()), 100, 3, 100, 104, 6, 104);
        String[] names = {"stuck mob", "free mob", "player"};
        Entity[] entities = {new EntityLiving(), new EntityLiving(), new EntityPlayer()};
        entities[0].setPosition(102.5, 4, 102.5);
        entities[1].setPosition(108.5, 1, 102.5);
        entities[2].setPosition(101.5, 4, 101.5);
        for (Entity entity : entities) {
            world.func_72910_y().add(entity);
        }

        // Holds the state printed last, so ticks in which nothing changed print nothing.
        String last = "";
        for (int tick = 1; tick <= 44; tick++) {
            // Overwrites the same cells with the empty material, so from tick 41 the entities
            // inside no longer collide.
            if (tick == 41) {
                world.setBlocks(new Block(Material.field_151579_a), 100, 3, 100, 104, 6, 104);
                System.out.println("the stone is taken away");
            }
            world.advanceTime();
            // START and then END: each tick posts two WorldTickEvents, and the bus calls every
            // registered subscriber whose parameter type accepts one.
            for (TickEvent.Phase phase : TickEvent.Phase.values()) {
                FMLCommonHandler.instance().bus().post(new TickEvent.WorldTickEvent(phase, world));
            }
            StringBuilder state = new StringBuilder();
            for (int i = 0; i < entities.length; i++) {
                Entity e = entities[i];
                // One line per entity, giving its position, the field_70145_X flag and its three
                // motion fields.
                state.append(String.format("  %-9s at (%.1f, %.1f, %.1f) field_70145_X %-5b motion (%.2f, %.2f, %.2f)%n", names[i],
                        e.field_70165_t, e.field_70163_u, e.field_70161_v, e.field_70145_X, e.field_70159_w, e.field_70181_x, e.field_70179_y));
            }
            if (!state.toString().equals(last)) {
                System.out.print("tick " + tick + "\n" + state);
                last = state.toString();
            }
        }
    }

}
