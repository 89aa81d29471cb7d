// Stand-in for Minecraft's TextRenderer (net.minecraft.client.font.TextRenderer): every glyph is
// 6 pixels wide (5 and the spacing).
package net.minecraft;

public class class_327 {
    /**
     * Each code point counts 6 pixels here; Minecraft adds up each glyph's own width.
     */
    public int method_1727(String text) {
        return text.codePointCount(0, text.length()) * 6;
    }

    public int method_27525(class_2561 text) {
        return method_1727(text.getString());
    }
}
