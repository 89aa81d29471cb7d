// Stand-in for Minecraft's DrawContext (net.minecraft.client.gui.DrawContext): drawing calls are
// accepted and counted; the texts, items and textures drawn are kept with their screen position.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.joml.Vector3f;

public class class_332 {
    private final class_4587 matrices = new class_4587();
    /** What was drawn, in order: kind ("text", "item", "texture"), what, and where on the screen. */
    public final List<Drawn> drawn = new ArrayList<>();
    /** The tooltip drawn last, if any. */
    public List<class_2561> tooltip = List.of();
    public int fills;

    public record Drawn(String kind, String what, int x, int y) {
    }

    private void draw(String kind, String what, int x, int y) {
        Vector3f at = matrices.method_23760().method_23761().transformPosition(x, y, 0, new Vector3f());
        drawn.add(new Drawn(kind, what, Math.round(at.x), Math.round(at.y)));
    }

    public class_4587 method_51448() {
        return matrices;
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        fills++;
    }

    public void method_25293(class_2960 texture, int x, int y, int width, int height, float u, float v, int regionWidth,
            int regionHeight, int textureWidth, int textureHeight) {
        draw("texture", texture.toString(), x, y);
    }

    public int method_51433(class_327 textRenderer, String text, int x, int y, int color, boolean shadow) {
        draw("text", text, x, y);
        return x + textRenderer.method_1727(text);
    }

    public int method_51439(class_327 textRenderer, class_2561 text, int x, int y, int color, boolean shadow) {
        return method_51433(textRenderer, text.getString(), x, y, color, shadow);
    }

    public void method_51427(class_1799 stack, int x, int y) {
        if (!stack.method_7960()) draw("item", stack.method_7964().getString(), x, y);
    }

    public void method_51434(class_327 textRenderer, List<class_2561> lines, int x, int y) {
        tooltip = List.copyOf(lines);
    }

    public void method_51438(class_327 textRenderer, class_2561 text, int x, int y) {
        tooltip = List.of(text);
    }
}
