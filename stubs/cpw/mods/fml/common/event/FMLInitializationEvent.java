// Stand-in for the host (Forge): the event of a mod's initialisation.
package cpw.mods.fml.common.event;

public class FMLInitializationEvent {
}
