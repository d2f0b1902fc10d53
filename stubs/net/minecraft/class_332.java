// Stand-in for Minecraft's DrawContext: keeps what is drawn as text lines.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    public final List<String> lines = new ArrayList<>();

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        lines.add(String.format("fill %d,%d %d,%d #%08X", x1, y1, x2, y2, color));
    }

    /**
     * Records the centre x as given; Minecraft subtracts half the text width.
     */
    public void method_27534(class_327 textRenderer, class_2561 text, int x, int y, int color) {
        method_25300(textRenderer, text.getString(), x, y, color);
    }

    public void method_25300(class_327 textRenderer, String text, int x, int y, int color) {
        lines.add(String.format("text %d,%d #%06X %s", x, y, color, text));
    }
}
