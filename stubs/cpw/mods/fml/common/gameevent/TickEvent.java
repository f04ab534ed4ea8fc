// Stand-in for the host (Forge): tick events, of which the mod handles the one raised for a world.
package cpw.mods.fml.common.gameevent;

import net.minecraft.world.World;

public class TickEvent {

    public static class WorldTickEvent extends TickEvent {

        public final World world;

        public WorldTickEvent(World world) {
            this.world = world;
        }

    }

}
