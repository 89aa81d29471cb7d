// Stand-in for Minecraft's DataFixTypes (net.minecraft.datafixer.DataFixTypes): no fixers here.
package net.minecraft;

public enum class_4284 {
}
