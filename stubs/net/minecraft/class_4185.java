// Stand-in for Minecraft's ButtonWidget (net.minecraft.client.gui.widget.ButtonWidget).
package net.minecraft;

public class class_4185 {
    private final class_2561 message;
    private final class_4241 onPress;
    private final int x;
    private final int y;
    private final int width;
    private final int height;

    private class_4185(class_2561 message, class_4241 onPress, int x, int y, int width, int height) {
        this.message = message;
        this.onPress = onPress;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public static class_7840 method_46430(class_2561 message, class_4241 onPress) {
        return new class_7840(message, onPress);
    }

    public int method_46426() {
        return x;
    }

    public int method_46427() {
        return y;
    }

    public int method_25368() {
        return width;
    }

    public int method_25364() {
        return height;
    }

    public class_2561 method_25369() {
        return message;
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Draws a flat grey box with centred shadowed text, where Minecraft draws a textured
        // button sprite that changes when hovered or inactive.
        context.method_25294(x, y, x + width, y + height, 0xFF555555);
        class_327 textRenderer = class_310.method_1551().field_1772;
        context.method_51439(textRenderer, message, x + (width - textRenderer.method_27525(message)) / 2, y + (height - 8) / 2, 0xFFFFFF, true);
    }

    /** A left click inside the button presses it. */
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Presses on any left click inside the box, with no active or visible check and no click
        // sound, unlike Minecraft's button.
        if (button != 0 || mouseX < x || mouseY < y || mouseX >= x + width || mouseY >= y + height) return false;
        onPress.onPress(this);
        return true;
    }

    /** PressAction. */
    public interface class_4241 {
        void onPress(class_4185 button);
    }

    /** Builder. */
    public static class class_7840 {
        private final class_2561 message;
        private final class_4241 onPress;
        private int x;
        private int y;
        private int width = 150;
        private int height = 20;

        private class_7840(class_2561 message, class_4241 onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public class_7840 method_46434(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            return this;
        }

        public class_4185 method_46431() {
            return new class_4185(message, onPress, x, y, width, height);
        }
    }
}
