// Stand-in for Fabric API's FabricModelProvider: writes the item models of the mod's items.
package net.fabricmc.fabric.api.datagen.v1.provider;

import java.io.IOException;
import java.io.UncheckedIOException;

import net.fabricmc.fabric.api.datagen.v1.FabricDataOutput;
import net.minecraft.class_2405;
import net.minecraft.class_4910;
import net.minecraft.class_4915;

public abstract class FabricModelProvider implements class_2405 {
    private final FabricDataOutput output;

    protected FabricModelProvider(FabricDataOutput output) {
        this.output = output;
    }

    public abstract void generateBlockStateModels(class_4910 generator);

    public abstract void generateItemModels(class_4915 generator);

    @Override
    public void run() {
        // Nothing the block state generator receives is written here, so only item models reach
        // the output, unlike Fabric API's provider.
        generateBlockStateModels(new class_4910());
        generateItemModels(new class_4915((id, json) -> {
            try {
                output.writeJson("assets", "models", id, json);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }));
    }
}
