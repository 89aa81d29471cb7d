// Stand-in for Minecraft's Screen (net.minecraft.client.gui.screen.Screen): a titled screen with
// buttons, drawn into a DrawContext and fed the player's clicks, keys and scrolling.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 {
    protected final class_2561 field_22785;
    protected class_310 field_22787;
    public int field_22789;
    public int field_22790;
    protected class_327 field_22793;
    private final List<class_4185> buttons = new ArrayList<>();

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    /** Sizes the screen and builds its widgets afresh. */
    public void method_25423(class_310 client, int width, int height) {
        field_22787 = client;
        field_22793 = client.field_1772;
        field_22789 = width;
        field_22790 = height;
        buttons.clear();
        method_25426();
    }

    protected void method_25426() {
    }

    protected <T extends class_4185> T method_37063(T button) {
        buttons.add(button);
        return button;
    }

    public List<class_4185> buttons() {
        return buttons;
    }

    public class_2561 method_25440() {
        return field_22785;
    }

    /** The background first, then the buttons. */
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_25420(context, mouseX, mouseY, delta);
        for (class_4185 button : buttons) {
            button.method_25394(context, mouseX, mouseY, delta);
        }
    }

    /** Dims the world behind the screen. */
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25294(0, 0, field_22789, field_22790, 0xC0101010);
    }

    public boolean method_25402(double mouseX, double mouseY, int button) {
        // No child gets focus or dragging here, unlike Minecraft's ParentElement.
        for (class_4185 widget : buttons) {
            if (widget.method_25402(mouseX, mouseY, button)) return true;
        }
        return false;
    }

    /** Escape (256) closes the screen. */
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Escape always closes here; Minecraft first asks shouldCloseOnEsc.
        if (keyCode != 256) return false;
        method_25419();
        return true;
    }

    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        return false;
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }

    /** Called when the screen is replaced or closed. */
    public void method_25432() {
    }

    public static boolean method_25442() {
        java.util.Set<Integer> held = class_310.method_1551().method_22683().heldKeys;
        return held.contains(340) || held.contains(344);
    }
}
