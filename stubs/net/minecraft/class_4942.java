// Stand-in for Minecraft's Model (net.minecraft.data.client.Model): a parent model and its texture keys.
package net.minecraft;

import java.util.List;

public record class_4942(class_2960 parent, List<String> textureKeys) {
}
