// Stand-in for Fabric API's data generation run: the game's registries, the mods' main entry points,
// then each "fabric-datagen" entry point's providers, written into the output folder.
package net.fabricmc.fabric.impl.datagen;

import java.io.IOException;
import java.nio.file.Path;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.fabricmc.fabric.api.datagen.v1.FabricDataOutput;
import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.fabricmc.loader.impl.launch.ModMetadata;
import net.minecraft.class_2966;

public final class FabricDataGenHelper {
    public static void run(Path output) throws IOException {
        class_2966.method_17590();
        FabricLoaderImpl.INSTANCE.invokeEntrypoints("main", ModInitializer.class, ModInitializer::onInitialize);
        FabricDataGenerator generator = new FabricDataGenerator(new FabricDataOutput(output, ModMetadata.get().id()));
        FabricLoaderImpl.INSTANCE.invokeEntrypoints("fabric-datagen", DataGeneratorEntrypoint.class,
                entrypoint -> entrypoint.onInitializeDataGenerator(generator));
        generator.run();
        System.out.println("Data generated into " + output.toAbsolutePath());
    }
}
