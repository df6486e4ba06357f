// Stand-in of the game's FormattedCharSequence: only the members the mod calls.
package net.minecraft.util;

/** One line of text ready to draw (here: its plain string). */
public interface FormattedCharSequence {
    String text();

    static FormattedCharSequence forward(String text) {
        return () -> text;
    }
}
