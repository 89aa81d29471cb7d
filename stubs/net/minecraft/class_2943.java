// Stand-in for Minecraft's TrackedDataHandlerRegistry (net.minecraft.entity.data.TrackedDataHandlerRegistry).
package net.minecraft;

import java.util.Optional;
import java.util.UUID;

public class class_2943 {
    /**
     * Each handler is an empty marker with no codec, unlike Minecraft's, which can read and write
     * its values for packets.
     */
    public static final class_2941<Integer> field_13327 = new class_2941<>() {};
    public static final class_2941<Float> field_13320 = new class_2941<>() {};
    public static final class_2941<String> field_13326 = new class_2941<>() {};
    public static final class_2941<Boolean> field_13323 = new class_2941<>() {};
    public static final class_2941<Optional<UUID>> field_13313 = new class_2941<>() {};
}
