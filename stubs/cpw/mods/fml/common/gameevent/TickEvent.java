// Stand-in for the host (Forge): tick events, raised at the start and at the end of each tick, of which the mod handles the one raised for a world.
package cpw.mods.fml.common.gameevent;

import net.minecraft.world.World;

public class TickEvent {

    public enum Phase {
        START, END
    }

    public final Phase phase;

    public TickEvent(Phase phase) {
        this.phase = phase;
    }

    public static class WorldTickEvent extends TickEvent {

        public final World world;

        public WorldTickEvent(Phase phase, World world) {
            super(phase);
            this.world = world;
        }

    }

}
