// Stand-in for Fabric API's SimpleFabricLootTableProvider: writes each table the generator exports.
package net.fabricmc.fabric.api.datagen.v1.provider;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.concurrent.CompletableFuture;

import net.fabricmc.fabric.api.datagen.v1.FabricDataOutput;
import net.minecraft.class_176;
import net.minecraft.class_2405;
import net.minecraft.class_7225;
import net.minecraft.class_7791;

/**
 * The registry lookup argument is ignored in this stub, unlike Fabric API, which uses it when
 * writing the tables.
 */
public abstract class SimpleFabricLootTableProvider implements class_2405, class_7791 {
    private final FabricDataOutput output;
    private final class_176 contextType;

    protected SimpleFabricLootTableProvider(FabricDataOutput output, CompletableFuture<class_7225.class_7874> registryLookup,
            class_176 contextType) {
        this.output = output;
        this.contextType = contextType;
    }

    @Override
    public void run() {
        method_10399((key, builder) -> {
            try {
                output.writeJson("data", "loot_table", key.method_29177(), builder.method_338().toJson(contextType.name()));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }
}
