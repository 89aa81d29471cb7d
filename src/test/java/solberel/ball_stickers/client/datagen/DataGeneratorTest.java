/*
 * Runs Fabric data generation into a fresh directory, then checks every regular file it wrote. The
 * output must be exactly seven sticker box item models, and each must match the expected JSON
 * text.
 */
package solberel.ball_stickers.client.datagen;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import net.fabricmc.fabric.impl.datagen.FabricDataGenHelper;
import net.fabricmc.loader.impl.FabricLoaderImpl;

import org.junit.jupiter.api.Test;

import solberel.ball_stickers.TestGame;

class DataGeneratorTest {
    @Test
    void datagenWritesTheSevenStickerBoxModelsAndNoLootTables() throws Exception {
        Path output = TestGame.newGameDir();
        // The main entry points it runs write their config into the game directory, kept out of the project.
        FabricLoaderImpl.INSTANCE.setGameDir(TestGame.newGameDir());
        FabricDataGenHelper.run(output);

        List<Path> files;
        try (Stream<Path> walk = Files.walk(output)) {
            // Only regular files are counted, sorted, so directories don't count toward the seven.
            files = walk.filter(Files::isRegularFile).sorted().toList();
        }
        // Exactly seven, so any extra file, such as a loot table, fails the test.
        assertEquals(7, files.size());
        for (String colour : List.of("red", "yellow", "green", "blue", "pink", "black", "gold")) {
            Path model = output.resolve("assets/ball_stickers/models/item/sticker_box_" + colour + ".json");
            // Compared as text, so the indentation, key order and final newline must all match
            // too.
            assertEquals("{\n  \"parent\": \"minecraft:item/generated\",\n  \"textures\": {\n    \"layer0\": "
                    + "\"ball_stickers:item/sticker_box_" + colour + "\"\n  }\n}\n", Files.readString(model));
        }
    }
}
