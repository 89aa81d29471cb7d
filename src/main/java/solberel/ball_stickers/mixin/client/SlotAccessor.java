/*
 * Client-only accessor mixin that generates setters for two int fields named field_7873 and
 * field_7872.
 */
package solberel.ball_stickers.mixin.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1735;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.gen.Accessor;

@Environment(EnvType.CLIENT)
@Mixin(class_1735.class)
public interface SlotAccessor {
    @Accessor("field_7873")
    @Mutable
    void setX(int x);

    @Accessor("field_7872")
    @Mutable
    void setY(int y);
}
