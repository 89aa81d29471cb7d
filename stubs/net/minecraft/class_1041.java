// Stand-in for Minecraft's Window (net.minecraft.client.util.Window): 854 x 480 pixels at GUI scale
// 2, and the keys held down.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

public class class_1041 {
    public static final int SCALE = 2;

    /** GLFW key codes held down (340 and 344 are the shift keys). */
    public final Set<Integer> heldKeys = new HashSet<>();

    /**
     * Fixed here; the real window's size varies.
     */
    public int method_4480() {
        return 854;
    }

    public int method_4507() {
        return 480;
    }

    public int method_4486() {
        return method_4480() / SCALE;
    }

    public int method_4502() {
        return method_4507() / SCALE;
    }
}
