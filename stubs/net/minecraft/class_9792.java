// Stand-in for Minecraft's JukeboxPlayableComponent (net.minecraft.component.type.JukeboxPlayableComponent).
package net.minecraft;

public record class_9792(class_9791<class_9793> comp_2833, boolean comp_2834) {
}
