/*
 * Data-generation entry point that creates a single pack and adds the model provider and then the
 * loot-table provider to it, so both write their output as part of that one pack.
 */
package solberel.ball_stickers.client;

import solberel.ball_stickers.client.datagen.ModLootTableProvider;
import solberel.ball_stickers.client.datagen.ModModelProvider;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;

@Environment(EnvType.CLIENT)
public class Ball_stickersDataGenerator implements DataGeneratorEntrypoint {
    @Override
    public void onInitializeDataGenerator(FabricDataGenerator fabricDataGenerator) {
        FabricDataGenerator.Pack pack = fabricDataGenerator.createPack();
        pack.addProvider(ModModelProvider::new);
        pack.addProvider(ModLootTableProvider::new);
    }
}
