package solberel.ball_stickers.client;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Reads where the started game's "screen" verb says something is drawn, to click there. */
final class ScreenText {
    private ScreenText() {
    }

    /** The point of a slot ("slot 28"), a button ("button \"Copy\""), a text ("\"All\"") or an item ("item [Leaf]"). */
    static int[] at(List<String> screen, String what) {
        for (String line : screen) {
            // The "WHAT at (x, y)" form is tried before the row form on each line, and the first
            // matching line wins. Pattern.quote keeps brackets and quotes in WHAT literal.
            Matcher placed = Pattern.compile(Pattern.quote(what) + " at \\((-?\\d+), (-?\\d+)\\)").matcher(line);
            if (placed.find()) return new int[] {Integer.parseInt(placed.group(1)), Integer.parseInt(placed.group(2))};
            Matcher inRow = Pattern.compile("y (-?\\d+): .*?" + Pattern.quote(what) + " at x (-?\\d+)").matcher(line);
            // A row line names y before x, so group 2 is x and group 1 is y.
            if (inRow.find()) return new int[] {Integer.parseInt(inRow.group(2)), Integer.parseInt(inRow.group(1))};
        }
        // If nothing matches, the test fails and the whole screen is printed.
        throw new AssertionError(what + " is not on the screen: " + screen);
    }

    /** "click X Y [BUTTON]" at that point moved by (dx, dy). */
    static String click(int[] at, int dx, int dy, String button) {
        return "click " + (at[0] + dx) + " " + (at[1] + dy) + " " + button;
    }

    static String click(List<String> screen, String what) {
        return click(at(screen, what), 0, 0, "left");
    }
}
