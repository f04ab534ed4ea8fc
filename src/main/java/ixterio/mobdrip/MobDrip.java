/*
 * Declares the mod to FML with the three constants, and in preInit registers an EntityTickHandler
 * on the FML event bus; init does nothing.
 */
package ixterio.mobdrip;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;

@Mod(name = MobDrip.MOD_NAME, version = MobDrip.MOD_VERSION, modid = MobDrip.MOD_ID)
public class MobDrip {

    public static final String MOD_NAME = "Mob Drip";
    public static final String MOD_ID = "mobdrip";
    public static final String MOD_VERSION = "0.3B";

    @Mod.Instance(MOD_ID)
    public static MobDrip instance;

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        // A single handler instance, so its caches are shared by every world it receives ticks
        // for.
        FMLCommonHandler.instance().bus().register(new EntityTickHandler());
        System.out.println("Pre-Init");
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {

    }

}
