// Stand-in for the host (Forge): the event of a mod's pre-initialisation.
package cpw.mods.fml.common.event;

public class FMLPreInitializationEvent {
}
