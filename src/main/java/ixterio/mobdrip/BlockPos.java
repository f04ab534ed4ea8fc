/*
 * Holds an immutable three-component double position and builds new positions from it by
 * component-wise arithmetic. The triple is assigned only in the constructor and no method changes
 * it, so each operation returns a fresh BlockPos.
 */
package ixterio.mobdrip;

import org.apache.commons.lang3.tuple.ImmutableTriple;
import org.apache.commons.lang3.tuple.Triple;
import org.lwjgl.util.vector.Vector3f;

public class BlockPos {

    private ImmutableTriple<Double, Double, Double> position;

    public BlockPos(double x, double y, double z) {
        position = new ImmutableTriple<Double, Double, Double>(x, y, z);
    }

    public Triple<Double, Double, Double> getPosition() {
        return position;
    }

    public double getX() {
        return position.getLeft();
    }

    public double getY() {
        return position.getMiddle();
    }

    public double getZ() {
        return position.getRight();
    }

    public BlockPos add(BlockPos origin) {
        return new BlockPos(getX() + origin.getX(), getY() + origin.getY(), getZ() + origin.getZ());
    }

    /**
     * Reverses subtract: for this (1,2,3) and origin (4,0,3), subtract gives (-3,2,0) while
     * subtractFrom gives (3,-2,0).
     */
    public BlockPos subtractFrom(BlockPos origin) {
        return new BlockPos(origin.getX() - getX(), origin.getY() - getY(), origin.getZ() - getZ());
    }

    public BlockPos subtract(BlockPos origin) {
        return new BlockPos(getX() - origin.getX(), getY() - origin.getY(), getZ() - origin.getZ());
    }

    /**
     * Component-wise midpoint: (0,0,0) and (4,2,-6) give (2,1,-3).
     */
    public BlockPos median(BlockPos origin) {
        return new BlockPos((getX() + origin.getX()) / 2, (getY() + origin.getY()) / 2, (getZ() + origin.getZ()) / 2);
    }

    public BlockPos magnitudeFrom(BlockPos origin) {
        BlockPos delta = subtract(origin);
        return new BlockPos(Math.abs(delta.getX()), Math.abs(delta.getY()), Math.abs(delta.getZ()));
    }

    /**
     * Euclidean distance from the absolute deltas; (1,2,3) to (4,0,3) gives sqrt(9+4+0), about
     * 3.61.
     */
    public double distanceFrom(BlockPos origin) {
        BlockPos magnitude = magnitudeFrom(origin);
        return Math.sqrt((magnitude.getX() * magnitude.getX()) + (magnitude.getY() * magnitude.getY())
                + (magnitude.getZ() * magnitude.getZ()));
    }

    /**
     * Narrows each component to float, so large coordinates lose precision.
     */
    public Vector3f vectorize() {
        return new Vector3f((float)getX(), (float)getY(), (float)getZ());
    }

}
