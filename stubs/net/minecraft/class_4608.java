// Stand-in for Minecraft's OverlayTexture (net.minecraft.client.render.OverlayTexture).
package net.minecraft;

public final class class_4608 {
    /** No hurt tint and no white flash: u 0, v 10. */
    public static final int field_21444 = 10 << 16;
}
