// Stand-in for Minecraft's KeyBinding (net.minecraft.client.option.KeyBinding): an action bound to
// a key code (GLFW's: letters are their upper-case character).
package net.minecraft;

public class class_304 {
    private final int code;

    public class_304(String translationKey, int code) {
        this.code = code;
    }

    /**
     * The scan code is ignored here; Minecraft matches on it when the key code is unknown.
     */
    public boolean method_1417(int keyCode, int scanCode) {
        return keyCode == code;
    }
}
