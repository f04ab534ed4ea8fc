// Stand-in for the host (the game): the two helpers the mod calls.
package net.minecraft.util;

public class MathHelper {

    public static int func_76128_c(double value) {
        return (int)Math.floor(value);
    }

    public static double func_151237_a(double value, double min, double max) {
        return Math.max(min, Math.min(max, value));
    }

}
