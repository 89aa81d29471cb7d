/*
 * Defines the mod's creative item group and its registry key. initialize pairs them by registering
 * BALL_STICKERS under BALL_STICKERS_KEY, so the group stays unregistered until it runs.
 */
package solberel.ball_stickers.registry;

import solberel.ball_stickers.Ball_stickers;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public class ModItemGroups {
    public static final class_5321<class_1761> BALL_STICKERS_KEY = class_5321.method_29179(
        class_7924.field_44688,
        class_2960.method_60655("ball_stickers", "ball_stickers")
    );

    /**
     * The icon is passed as a lambda, so ModItems.STICKER_BOX_RED is read only when that supplier
     * is invoked, not when this lambda is created.
     */
    public static final class_1761 BALL_STICKERS = FabricItemGroup.builder()
        .method_47320(() -> new class_1799(ModItems.STICKER_BOX_RED))
        .method_47321(class_2561.method_43471("itemGroup.ball_stickers.ball_stickers"))
        .method_47324();

    public static void initialize() {
        class_2378.method_39197(class_7923.field_44687, BALL_STICKERS_KEY, BALL_STICKERS);
        Ball_stickers.LOGGER.info("Registered Ball Stickers item group");
    }
}
