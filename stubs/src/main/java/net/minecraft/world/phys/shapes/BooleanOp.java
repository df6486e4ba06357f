// Stand-in of the game's BooleanOp: only the members the mod calls.
package net.minecraft.world.phys.shapes;

@FunctionalInterface
public interface BooleanOp {
    BooleanOp OR = (first, second) -> first || second;
    BooleanOp AND = (first, second) -> first && second;
    BooleanOp ONLY_FIRST = (first, second) -> first && !second;
    BooleanOp ONLY_SECOND = (first, second) -> !first && second;
    boolean apply(boolean first, boolean second);
}
