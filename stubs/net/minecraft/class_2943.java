// Stand-in for Minecraft's TrackedDataHandlerRegistry (net.minecraft.entity.data.TrackedDataHandlerRegistry).
package net.minecraft;

import java.util.Optional;
import java.util.UUID;

public class class_2943 {
    public static final class_2941<Integer> field_13327 = () -> class_9135.field_49675;
    public static final class_2941<Float> field_13320 = () -> class_9135.field_48552;
    public static final class_2941<String> field_13326 = () -> class_9135.field_48554;
    public static final class_2941<Boolean> field_13323 = () -> class_9135.field_48547;
    public static final class_2941<Optional<UUID>> field_13313 = () -> class_9139.method_56438(
            (value, buf) -> {
                buf.writeBoolean(value.isPresent());
                value.ifPresent(uuid -> buf.writeLong(uuid.getMostSignificantBits()).writeLong(uuid.getLeastSignificantBits()));
            },
            buf -> buf.readBoolean() ? Optional.of(new UUID(buf.readLong(), buf.readLong())) : Optional.empty());
}
