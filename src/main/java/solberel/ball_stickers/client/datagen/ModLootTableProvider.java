/*
 * Declares a client-only loot table data generator that is bound to the output, the registry
 * lookup future and the context type class_173.field_1173, but hands nothing to its exporter.
 */
package solberel.ball_stickers.client.datagen;

import java.util.concurrent.CompletableFuture;
import java.util.function.BiConsumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.datagen.v1.FabricDataOutput;
import net.fabricmc.fabric.api.datagen.v1.provider.SimpleFabricLootTableProvider;
import net.minecraft.class_173;
import net.minecraft.class_52;
import net.minecraft.class_5321;
import net.minecraft.class_7225;

@Environment(EnvType.CLIENT)
public class ModLootTableProvider extends SimpleFabricLootTableProvider {
    public ModLootTableProvider(FabricDataOutput output, CompletableFuture<class_7225.class_7874> registryLookup) {
        super(output, registryLookup, class_173.field_1173);
    }

    /**
     * The exporter is never called, so this provider adds no loot tables to the generated data.
     */
    @Override
    public void method_10399(BiConsumer<class_5321<class_52>, class_52.class_53> exporter) {
    }
}
