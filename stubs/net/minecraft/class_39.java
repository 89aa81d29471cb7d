// Stand-in for Minecraft's LootTables (net.minecraft.loot.LootTables): the chest tables the mod names.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_39 {
    /** Every chest table the stand-in game loads, with two village chests no field names. */
    public static final List<class_5321<class_52>> CHESTS = new ArrayList<>();

    public static final class_5321<class_52> field_251 = chest("buried_treasure");
    public static final class_5321<class_52> field_356 = chest("simple_dungeon");
    public static final class_5321<class_52> field_472 = chest("abandoned_mineshaft");
    public static final class_5321<class_52> field_885 = chest("desert_pyramid");
    public static final class_5321<class_52> field_803 = chest("jungle_temple");
    public static final class_5321<class_52> field_615 = chest("nether_bridge");
    public static final class_5321<class_52> field_274 = chest("end_city_treasure");
    public static final class_5321<class_52> field_16593 = chest("pillager_outpost");
    public static final class_5321<class_52> field_484 = chest("woodland_mansion");
    public static final class_5321<class_52> field_38438 = chest("ancient_city");
    public static final class_5321<class_52> field_38439 = chest("ancient_city_ice_box");
    public static final class_5321<class_52> field_662 = chest("igloo_chest");
    public static final class_5321<class_52> field_24050 = chest("ruined_portal");
    public static final class_5321<class_52> field_300 = chest("underwater_ruin_small");
    public static final class_5321<class_52> field_397 = chest("underwater_ruin_big");
    public static final class_5321<class_52> field_841 = chest("shipwreck_map");
    public static final class_5321<class_52> field_880 = chest("shipwreck_supply");
    public static final class_5321<class_52> field_665 = chest("shipwreck_treasure");
    public static final class_5321<class_52> field_842 = chest("stronghold_corridor");
    public static final class_5321<class_52> field_800 = chest("stronghold_crossing");
    public static final class_5321<class_52> field_683 = chest("stronghold_library");
    public static final class_5321<class_52> field_24046 = chest("bastion_treasure");
    public static final class_5321<class_52> field_24047 = chest("bastion_other");
    public static final class_5321<class_52> field_24048 = chest("bastion_bridge");
    public static final class_5321<class_52> field_24049 = chest("bastion_hoglin_stable");
    public static final class_5321<class_52> field_47415 = chest("trial_chambers/reward");
    public static final class_5321<class_52> field_47416 = chest("trial_chambers/reward_common");
    public static final class_5321<class_52> field_47417 = chest("trial_chambers/reward_rare");
    public static final class_5321<class_52> field_47418 = chest("trial_chambers/reward_unique");
    public static final class_5321<class_52> field_47419 = chest("trial_chambers/reward_ominous");
    public static final class_5321<class_52> field_47420 = chest("trial_chambers/reward_ominous_common");
    public static final class_5321<class_52> field_47421 = chest("trial_chambers/reward_ominous_rare");
    public static final class_5321<class_52> field_47422 = chest("trial_chambers/reward_ominous_unique");
    public static final class_5321<class_52> field_47425 = chest("trial_chambers/supply");
    public static final class_5321<class_52> field_49844 = chest("trial_chambers/corridor");
    public static final class_5321<class_52> field_49845 = chest("trial_chambers/intersection");
    public static final class_5321<class_52> field_49846 = chest("trial_chambers/intersection_barrel");

    static {
        // Minecraft names these two tables with fields too, and has more village chest tables than
        // these two.
        chest("village/village_weaponsmith");
        chest("village/village_plains_house");
    }

    private static class_5321<class_52> chest(String name) {
        class_5321<class_52> key = class_5321.method_29179(class_7924.field_50079, class_2960.method_60656("chests/" + name));
        CHESTS.add(key);
        return key;
    }
}
