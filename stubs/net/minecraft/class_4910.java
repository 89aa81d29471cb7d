// Stand-in for Minecraft's BlockStateModelGenerator: no block models are generated here.
package net.minecraft;

public class class_4910 {
}
