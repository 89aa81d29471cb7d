// Stand-in for Minecraft's LightmapTextureManager (net.minecraft.client.render.LightmapTextureManager).
package net.minecraft;

public final class class_765 {
    /** Block light in bits 4-7, sky light in bits 20-23: pack(15, 15) is full brightness, 0xF000F0. */
    public static int method_23687(int block, int sky) {
        return block << 4 | sky << 20;
    }
}
