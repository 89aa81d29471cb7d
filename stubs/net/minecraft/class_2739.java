// Stand-in for Minecraft's EntityTrackerUpdateS2CPacket: tracked values of an entity that changed.
package net.minecraft;

import java.util.Map;

public record class_2739(int id, Map<class_2940<?>, Object> values) implements class_2596 {
}
