/*
 * Registers item models for the seven sticker box colours during client-side data generation and
 * adds no block state models. Fabric's data generator calls the two overrides and passes in the
 * model generators.
 */
package solberel.ball_stickers.client.datagen;

import solberel.ball_stickers.registry.ModItems;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.datagen.v1.FabricDataOutput;
import net.fabricmc.fabric.api.datagen.v1.provider.FabricModelProvider;
import net.minecraft.class_4910;
import net.minecraft.class_4915;
import net.minecraft.class_4943;

@Environment(EnvType.CLIENT)
public class ModModelProvider extends FabricModelProvider {
    public ModModelProvider(FabricDataOutput output) {
        super(output);
    }

    /**
     * Left empty, so this provider writes no block states or block models.
     */
    @Override
    public void generateBlockStateModels(class_4910 generator) {
    }

    @Override
    public void generateItemModels(class_4915 generator) {
        // Every sticker box colour gets its model from the same template, class_4943.field_22938.
        // A new colour added to ModItems needs its own line here, or it gets no item model.
        generator.method_25733(ModItems.STICKER_BOX_RED,    class_4943.field_22938);
        generator.method_25733(ModItems.STICKER_BOX_YELLOW, class_4943.field_22938);
        generator.method_25733(ModItems.STICKER_BOX_GREEN,  class_4943.field_22938);
        generator.method_25733(ModItems.STICKER_BOX_BLUE,   class_4943.field_22938);
        generator.method_25733(ModItems.STICKER_BOX_PINK,   class_4943.field_22938);
        generator.method_25733(ModItems.STICKER_BOX_BLACK,  class_4943.field_22938);
        generator.method_25733(ModItems.STICKER_BOX_GOLD,   class_4943.field_22938);
    }
}
