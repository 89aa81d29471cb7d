/*
 * Creates each item listed here as a public static final field and hands every one of them to a
 * single item group. Each field initializer calls register. register builds a class_2960 from
 * "ball_stickers" and the entry's name, lets a factory build the item from a
 * class_1792.class_1793, and passes both to class_2378.method_10230. Because this runs in static
 * initializers, entries are created once, top to bottom, when the class is first initialized.
 * initialize() then subscribes one Fabric listener that passes each field to entries.method_45421,
 * so a new item needs both a field and a line there.
 */
package solberel.ball_stickers.registry;

import solberel.ball_stickers.Ball_stickers;
import solberel.ball_stickers.item.AudioStickerItem;
import solberel.ball_stickers.item.BeaconStickerItem;
import solberel.ball_stickers.item.CreativeStickerBoxItem;
import solberel.ball_stickers.item.DirtySealItem;
import solberel.ball_stickers.item.FireworkStickerItem;
import solberel.ball_stickers.item.FrameStickerItem;
import solberel.ball_stickers.item.GolemStickerItem;
import solberel.ball_stickers.item.LetterStickerItem;
import solberel.ball_stickers.item.MusicboxStickerItem;
import solberel.ball_stickers.item.ParticleStickerItem;
import solberel.ball_stickers.item.RecallBeamGradientStickerItem;
import solberel.ball_stickers.item.RecallBeamStickerItem;
import solberel.ball_stickers.item.StickerBoxItem;
import solberel.ball_stickers.item.StickerItem;

import java.util.function.Function;

import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/**
 * The class keeps no state besides these final fields. Each field is assigned once during class
 * initialization and then holds the object returned by the registration call, so other code can
 * refer to an item through its constant. Declaration order fixes only the order in which register
 * runs. The group listener below lists the same fields separately, and its order is the one passed
 * to entries.method_45421.
 */
public class ModItems {

    /**
     * Generic over T, so each field gets its concrete type without a cast. For STICKER_BOX_RED the
     * lambda returns StickerBoxItem, T is inferred as StickerBoxItem, and the registration result
     * comes back as that type. A factory whose type disagrees with the field fails to compile.
     * Every call site builds a new class_1792.class_1793, so no settings object is shared between
     * two items, and the factory is applied exactly once per call.
     */
    private static <T extends class_1792> T register(String name, Function<class_1792.class_1793, T> factory, class_1792.class_1793 settings) {
        // The id joins two strings: the fixed "ball_stickers" and the caller's name, e.g.
        // "heart_seal_a". Every name passed in this class is lowercase with underscores. Each name
        // is used exactly as written, so its spelling is part of the id that any matching data
        // must repeat.
        class_2960 id = class_2960.method_60655("ball_stickers", name);
        // The item is built after the id and before the registration call, from the settings the
        // caller passed. Lambdas such as s->new ParticleStickerItem(...) capture the extra
        // constructor arguments. For CreativeStickerBoxItem::new and DirtySealItem::new, the
        // constructor receives only the settings.
        T item = factory.apply(settings);
        // The stored field is whatever this call returns, typed T. register runs inside field
        // initializers, so an exception thrown here for any single entry escapes class
        // initialization. Initialization then fails, and every later use of ModItems fails with
        // NoClassDefFoundError, not just the use of that one entry.
        return class_2378.method_10230(class_7923.field_41178, id, item);
    }

    // Sticker Boxes
    public static final StickerBoxItem STICKER_BOX_RED = register("sticker_box_red", s->new StickerBoxItem(s, StickerBoxItem.BoxColor.RED), new class_1792.class_1793().method_7889(1));
    /**
     * The seven colored boxes differ only in name and StickerBoxItem.BoxColor value. Each passes
     * settings changed by method_7889(1), unlike the sticker entries further down, which all pass
     * an unchanged new class_1792.class_1793. The colors are declared in the same order, red
     * through gold, in which the listener hands them to the group.
     */
    public static final StickerBoxItem STICKER_BOX_YELLOW = register("sticker_box_yellow", s->new StickerBoxItem(s, StickerBoxItem.BoxColor.YELLOW), new class_1792.class_1793().method_7889(1));
    public static final StickerBoxItem STICKER_BOX_GREEN = register("sticker_box_green", s->new StickerBoxItem(s, StickerBoxItem.BoxColor.GREEN), new class_1792.class_1793().method_7889(1));
    public static final StickerBoxItem STICKER_BOX_BLUE = register("sticker_box_blue", s->new StickerBoxItem(s, StickerBoxItem.BoxColor.BLUE), new class_1792.class_1793().method_7889(1));
    public static final StickerBoxItem STICKER_BOX_PINK = register("sticker_box_pink", s->new StickerBoxItem(s, StickerBoxItem.BoxColor.PINK), new class_1792.class_1793().method_7889(1));
    public static final StickerBoxItem STICKER_BOX_BLACK = register("sticker_box_black", s->new StickerBoxItem(s, StickerBoxItem.BoxColor.BLACK), new class_1792.class_1793().method_7889(1));
    public static final StickerBoxItem STICKER_BOX_GOLD = register("sticker_box_gold", s->new StickerBoxItem(s, StickerBoxItem.BoxColor.GOLD), new class_1792.class_1793().method_7889(1));
    /**
     * The creative box is built through a constructor reference that takes only the settings, so
     * it gets no BoxColor. It still receives the same method_7889(1) settings as the colored
     * boxes.
     */
    public static final CreativeStickerBoxItem CREATIVE_STICKER_BOX = register("creative_sticker_box", CreativeStickerBoxItem::new, new class_1792.class_1793().method_7889(1));

    // Heart Seals
    public static final ParticleStickerItem HEART_SEAL_A = register("heart_seal_a", s->new ParticleStickerItem(s, StickerItem.StickerRarity.COMMON, "heart_seal_a", class_2960.method_60655("ball_stickers", "heart_a"), 3, 0.25f, 0.08f), new class_1792.class_1793());
    /**
     * Each ParticleStickerItem entry passes settings, a StickerItem.StickerRarity, a name string
     * identical to the registration name, a class_2960, an int and two floats. The hearts form
     * pairs: A and C both pass 3, 0.25f, 0.08f, while B and D both pass 1, 0.4f, 0.1f. Only the
     * class_2960 path, "heart_a" through "heart_d", tells the members of each pair apart.
     */
    public static final ParticleStickerItem HEART_SEAL_B = register("heart_seal_b", s->new ParticleStickerItem(s, StickerItem.StickerRarity.COMMON, "heart_seal_b", class_2960.method_60655("ball_stickers", "heart_b"), 1, 0.4f, 0.1f), new class_1792.class_1793());
    public static final ParticleStickerItem HEART_SEAL_C = register("heart_seal_c", s->new ParticleStickerItem(s, StickerItem.StickerRarity.COMMON, "heart_seal_c", class_2960.method_60655("ball_stickers", "heart_c"), 3, 0.25f, 0.08f), new class_1792.class_1793());
    public static final ParticleStickerItem HEART_SEAL_D = register("heart_seal_d", s->new ParticleStickerItem(s, StickerItem.StickerRarity.COMMON, "heart_seal_d", class_2960.method_60655("ball_stickers", "heart_d"), 1, 0.4f, 0.1f), new class_1792.class_1793());
    /**
     * E and F are the only UNCOMMON hearts and pass larger floats than the COMMON ones. E uses 3,
     * 0.3f, 0.15f, keeping the A/C count. F uses 1, 0.45f, 0.22f, keeping the B/D count.
     */
    public static final ParticleStickerItem HEART_SEAL_E = register("heart_seal_e", s->new ParticleStickerItem(s, StickerItem.StickerRarity.UNCOMMON, "heart_seal_e", class_2960.method_60655("ball_stickers", "heart_e"), 3, 0.3f, 0.15f), new class_1792.class_1793());
    public static final ParticleStickerItem HEART_SEAL_F = register("heart_seal_f", s->new ParticleStickerItem(s, StickerItem.StickerRarity.UNCOMMON, "heart_seal_f", class_2960.method_60655("ball_stickers", "heart_f"), 1, 0.45f, 0.22f), new class_1792.class_1793());

    // Star Seals
    public static final ParticleStickerItem STAR_SEAL_A = register("star_seal_a", s->new ParticleStickerItem(s, StickerItem.StickerRarity.COMMON, "star_seal_a", class_2960.method_60655("ball_stickers", "star_a"), 5, 0.25f, 0.12f), new class_1792.class_1793());
    /**
     * Stars follow the heart layout with different numbers. A and C pass 5, 0.25f, 0.12f, and B
     * and D pass 12, 0.4f, 0.15f. E (8, 0.35f, 0.18f) and F (18, 0.5f, 0.2f) are the UNCOMMON
     * pair.
     */
    public static final ParticleStickerItem STAR_SEAL_B = register("star_seal_b", s->new ParticleStickerItem(s, StickerItem.StickerRarity.COMMON, "star_seal_b", class_2960.method_60655("ball_stickers", "star_b"), 12, 0.4f, 0.15f), new class_1792.class_1793());
    public static final ParticleStickerItem STAR_SEAL_C = register("star_seal_c", s->new ParticleStickerItem(s, StickerItem.StickerRarity.COMMON, "star_seal_c", class_2960.method_60655("ball_stickers", "star_c"), 5, 0.25f, 0.12f), new class_1792.class_1793());
    public static final ParticleStickerItem STAR_SEAL_D = register("star_seal_d", s->new ParticleStickerItem(s, StickerItem.StickerRarity.COMMON, "star_seal_d", class_2960.method_60655("ball_stickers", "star_d"), 12, 0.4f, 0.15f), new class_1792.class_1793());
    public static final ParticleStickerItem STAR_SEAL_E = register("star_seal_e", s->new ParticleStickerItem(s, StickerItem.StickerRarity.UNCOMMON, "star_seal_e", class_2960.method_60655("ball_stickers", "star_e"), 8, 0.35f, 0.18f), new class_1792.class_1793());
    public static final ParticleStickerItem STAR_SEAL_F = register("star_seal_f", s->new ParticleStickerItem(s, StickerItem.StickerRarity.UNCOMMON, "star_seal_f", class_2960.method_60655("ball_stickers", "star_f"), 18, 0.5f, 0.2f), new class_1792.class_1793());

    // Line Seals
    public static final ParticleStickerItem LINE_SEAL_A = register("line_seal_a", s->new ParticleStickerItem(s, StickerItem.StickerRarity.UNCOMMON, "line_seal_a", class_2960.method_60655("ball_stickers", "line_white"), 4, 0.4f, 0.0f), new class_1792.class_1793());
    /**
     * All four line entries are UNCOMMON and pass identical numbers, 4, 0.4f, 0.0f. Only the path
     * differs: "line_white", "line_yellow", "line_black" and "line_blue". Before the final group,
     * they are the only entries whose last float is 0.0f.
     */
    public static final ParticleStickerItem LINE_SEAL_B = register("line_seal_b", s->new ParticleStickerItem(s, StickerItem.StickerRarity.UNCOMMON, "line_seal_b", class_2960.method_60655("ball_stickers", "line_yellow"), 4, 0.4f, 0.0f), new class_1792.class_1793());
    public static final ParticleStickerItem LINE_SEAL_C = register("line_seal_c", s->new ParticleStickerItem(s, StickerItem.StickerRarity.UNCOMMON, "line_seal_c", class_2960.method_60655("ball_stickers", "line_black"), 4, 0.4f, 0.0f), new class_1792.class_1793());
    public static final ParticleStickerItem LINE_SEAL_D = register("line_seal_d", s->new ParticleStickerItem(s, StickerItem.StickerRarity.UNCOMMON, "line_seal_d", class_2960.method_60655("ball_stickers", "line_blue"), 4, 0.4f, 0.0f), new class_1792.class_1793());

    // Smoke Seals
    public static final ParticleStickerItem SMOKE_SEAL_A = register("smoke_seal_a", s->new ParticleStickerItem(s, StickerItem.StickerRarity.UNCOMMON, "smoke_seal_a", class_2960.method_60656("smoke"), 12, 0.3f, 0.1f), new class_1792.class_1793());
    /**
     * Smoke entries build their class_2960 with method_60656 from one string, instead of
     * method_60655 with "ball_stickers". A and C both use "smoke", B and D both use "large_smoke",
     * and all four pass 12, 0.3f, 0.1f at UNCOMMON. So A and C receive the same constructor
     * arguments except their name, and likewise B and D.
     */
    public static final ParticleStickerItem SMOKE_SEAL_B = register("smoke_seal_b", s->new ParticleStickerItem(s,StickerItem.StickerRarity.UNCOMMON, "smoke_seal_b", class_2960.method_60656("large_smoke"), 12, 0.3f, 0.1f), new class_1792.class_1793());
    public static final ParticleStickerItem SMOKE_SEAL_C = register("smoke_seal_c", s->new ParticleStickerItem(s, StickerItem.StickerRarity.UNCOMMON, "smoke_seal_c", class_2960.method_60656("smoke"), 12, 0.3f, 0.1f), new class_1792.class_1793());
    public static final ParticleStickerItem SMOKE_SEAL_D = register("smoke_seal_d", s->new ParticleStickerItem(s, StickerItem.StickerRarity.UNCOMMON, "smoke_seal_d", class_2960.method_60656("large_smoke"), 12, 0.3f, 0.1f), new class_1792.class_1793());

    // Electric Seals
    public static final ParticleStickerItem ELE_SEAL_A = register("ele_seal_a", s->new ParticleStickerItem(s, StickerItem.StickerRarity.UNCOMMON, "ele_seal_a", class_2960.method_60655("ball_stickers", "spark"), 3, 0.3f, 0.2f), new class_1792.class_1793());
    /**
     * Electric entries pair by numbers and by path. A and C use "spark", and B and D use
     * "spark_green". A and B pass 3, 0.3f, 0.2f, while C and D pass 8, 0.4f, 0.25f. E and F repeat
     * those two numeric sets with "spark_blue" and are the group's only RARE entries.
     */
    public static final ParticleStickerItem ELE_SEAL_B = register("ele_seal_b", s->new ParticleStickerItem(s, StickerItem.StickerRarity.UNCOMMON, "ele_seal_b", class_2960.method_60655("ball_stickers", "spark_green"), 3, 0.3f, 0.2f), new class_1792.class_1793());
    public static final ParticleStickerItem ELE_SEAL_C = register("ele_seal_c", s->new ParticleStickerItem(s, StickerItem.StickerRarity.UNCOMMON, "ele_seal_c", class_2960.method_60655("ball_stickers", "spark"), 8, 0.4f, 0.25f), new class_1792.class_1793());
    public static final ParticleStickerItem ELE_SEAL_D = register("ele_seal_d", s->new ParticleStickerItem(s, StickerItem.StickerRarity.UNCOMMON, "ele_seal_d", class_2960.method_60655("ball_stickers", "spark_green"), 8, 0.4f, 0.25f), new class_1792.class_1793());
    public static final ParticleStickerItem ELE_SEAL_E = register("ele_seal_e", s->new ParticleStickerItem(s, StickerItem.StickerRarity.RARE, "ele_seal_e", class_2960.method_60655("ball_stickers", "spark_blue"), 3, 0.3f, 0.2f), new class_1792.class_1793());
    public static final ParticleStickerItem ELE_SEAL_F = register("ele_seal_f", s->new ParticleStickerItem(s, StickerItem.StickerRarity.RARE, "ele_seal_f", class_2960.method_60655("ball_stickers", "spark_blue"), 8, 0.4f, 0.25f), new class_1792.class_1793());

    // Foamy Seals
    public static final ParticleStickerItem FOAMY_SEAL_A = register("foamy_seal_a", s->new ParticleStickerItem(s, StickerItem.StickerRarity.COMMON, "foamy_seal_a", class_2960.method_60655("ball_stickers", "bubble_blue_small"), 4, 0.3f, 0.08f), new class_1792.class_1793());
    /**
     * Foamy entries are all COMMON. The "_small" paths (A and C) pass 4, 0.3f, 0.08f, and the
     * plain paths (B and D) pass 3, 0.4f, 0.1f. The color is blue for A and B and purple for C and
     * D.
     */
    public static final ParticleStickerItem FOAMY_SEAL_B = register("foamy_seal_b", s->new ParticleStickerItem(s, StickerItem.StickerRarity.COMMON, "foamy_seal_b", class_2960.method_60655("ball_stickers", "bubble_blue"), 3, 0.4f, 0.1f), new class_1792.class_1793());
    public static final ParticleStickerItem FOAMY_SEAL_C = register("foamy_seal_c", s->new ParticleStickerItem(s, StickerItem.StickerRarity.COMMON, "foamy_seal_c", class_2960.method_60655("ball_stickers", "bubble_purple_small"), 4, 0.3f, 0.08f), new class_1792.class_1793());
    public static final ParticleStickerItem FOAMY_SEAL_D = register("foamy_seal_d", s->new ParticleStickerItem(s, StickerItem.StickerRarity.COMMON, "foamy_seal_d", class_2960.method_60655("ball_stickers", "bubble_purple"), 3, 0.4f, 0.1f), new class_1792.class_1793());

    // Fire Seals
    public static final ParticleStickerItem FIRE_SEAL_A = register("fire_seal_a", s->new ParticleStickerItem(s,StickerItem.StickerRarity.COMMON, "fire_seal_a", class_2960.method_60656("flame"), 12, 0.3f, 0.15f), new class_1792.class_1793());
    /**
     * Fire entries use method_60656 paths and are all COMMON. A and B use "flame", and C and D use
     * "soul_fire_flame". Within each pair, the first passes 12, 0.3f, 0.15f and the second passes
     * 25, 0.5f, 0.2f. The "flame" path returns in NETHER_SEAL, METEOR_SEAL and CANDLES_SEAL with
     * other numbers.
     */
    public static final ParticleStickerItem FIRE_SEAL_B = register("fire_seal_b", s->new ParticleStickerItem(s, StickerItem.StickerRarity.COMMON, "fire_seal_b", class_2960.method_60656("flame"), 25, 0.5f, 0.2f), new class_1792.class_1793());
    public static final ParticleStickerItem FIRE_SEAL_C = register("fire_seal_c", s->new ParticleStickerItem(s, StickerItem.StickerRarity.COMMON, "fire_seal_c", class_2960.method_60656("soul_fire_flame"), 12, 0.3f, 0.15f), new class_1792.class_1793());
    public static final ParticleStickerItem FIRE_SEAL_D = register("fire_seal_d", s->new ParticleStickerItem(s, StickerItem.StickerRarity.COMMON, "fire_seal_d", class_2960.method_60656("soul_fire_flame"), 25, 0.5f, 0.2f), new class_1792.class_1793());

    // Party Seals
    public static final ParticleStickerItem PARTY_SEAL_A = register("party_seal_a", s->new ParticleStickerItem(s, StickerItem.StickerRarity.COMMON, "party_seal_a", class_2960.method_60655("ball_stickers", "confetti"), 15, 0.4f, 0.2f), new class_1792.class_1793());
    /**
     * Party A and B are COMMON, pass 15, 0.4f, 0.2f, and use the paths "confetti" and
     * "confetti_b". C steps up to UNCOMMON with 20, 0.5f, 0.25f and "confetti_c".
     */
    public static final ParticleStickerItem PARTY_SEAL_B = register("party_seal_b", s->new ParticleStickerItem(s, StickerItem.StickerRarity.COMMON, "party_seal_b", class_2960.method_60655("ball_stickers", "confetti_b"), 15, 0.4f, 0.2f), new class_1792.class_1793());
    public static final ParticleStickerItem PARTY_SEAL_C = register("party_seal_c", s->new ParticleStickerItem(s, StickerItem.StickerRarity.UNCOMMON, "party_seal_c", class_2960.method_60655("ball_stickers", "confetti_c"), 20, 0.5f, 0.25f), new class_1792.class_1793());

    // Flora Seals
    public static final ParticleStickerItem FLORA_SEAL_A = register("flora_seal_a", s->new ParticleStickerItem(s, StickerItem.StickerRarity.COMMON, "flora_seal_a", class_2960.method_60655("ball_stickers", "cherry_leaf_pink"), 20, 0.5f, 0.08f), new class_1792.class_1793());
    /**
     * The three flora entries are COMMON and pass the same 20, 0.5f, 0.08f; they differ only in
     * the path's color suffix. Their registration names use the letters A, C and E as written, so
     * the ids end in "flora_seal_a", "flora_seal_c" and "flora_seal_e".
     */
    public static final ParticleStickerItem FLORA_SEAL_C = register("flora_seal_c", s->new ParticleStickerItem(s, StickerItem.StickerRarity.COMMON, "flora_seal_c", class_2960.method_60655("ball_stickers", "cherry_leaf_purple"), 20, 0.5f, 0.08f), new class_1792.class_1793());
    public static final ParticleStickerItem FLORA_SEAL_E = register("flora_seal_e", s->new ParticleStickerItem(s, StickerItem.StickerRarity.COMMON, "flora_seal_e", class_2960.method_60655("ball_stickers", "cherry_leaf_orange"), 20, 0.5f, 0.08f), new class_1792.class_1793());

    // Noteblock Seals
    public static final AudioStickerItem NOTEBLOCK_HARP_SEAL = register("noteblock_harp_seal", s->new AudioStickerItem(s, StickerItem.StickerRarity.UNCOMMON, "noteblock_harp_seal", class_2960.method_60656("block.note_block.harp"), 0, 0.8f, 1.0f), new class_1792.class_1793());
    /**
     * AudioStickerItem entries take settings, rarity, a name equal to the registration name, a
     * class_2960, an int and two floats; the class_2960 here comes from method_60656 with a dotted
     * path. Every note-block entry passes the same 0, 0.8f, 1.0f, so only rarity and path vary.
     * Most are UNCOMMON; the creeper, piglin, skeleton and zombie paths are RARE, and the ender
     * dragon and wither skeleton paths are EPIC.
     */
    public static final AudioStickerItem NOTEBLOCK_BANJO_SEAL = register("noteblock_banjo_seal", s->new AudioStickerItem(s, StickerItem.StickerRarity.UNCOMMON, "noteblock_banjo_seal", class_2960.method_60656("block.note_block.banjo"), 0, 0.8f, 1.0f), new class_1792.class_1793());
    public static final AudioStickerItem NOTEBLOCK_BASEDRUM_SEAL = register("noteblock_basedrum_seal", s->new AudioStickerItem(s, StickerItem.StickerRarity.UNCOMMON, "noteblock_basedrum_seal", class_2960.method_60656("block.note_block.basedrum"), 0, 0.8f, 1.0f), new class_1792.class_1793());
    public static final AudioStickerItem NOTEBLOCK_BIT_SEAL = register("noteblock_bit_seal", s->new AudioStickerItem(s, StickerItem.StickerRarity.UNCOMMON, "noteblock_bit_seal", class_2960.method_60656("block.note_block.bit"), 0, 0.8f, 1.0f), new class_1792.class_1793());
    public static final AudioStickerItem NOTEBLOCK_CHIME_SEAL = register("noteblock_chime_seal", s->new AudioStickerItem(s, StickerItem.StickerRarity.UNCOMMON, "noteblock_chime_seal", class_2960.method_60656("block.note_block.chime"), 0, 0.8f, 1.0f), new class_1792.class_1793());
    /**
     * The field and name say "cowbell", while the path passed is "block.note_block.cow_bell". Each
     * string is used as written, and editing one leaves the other unchanged.
     */
    public static final AudioStickerItem NOTEBLOCK_COWBELL_SEAL = register("noteblock_cowbell_seal", s->new AudioStickerItem(s, StickerItem.StickerRarity.UNCOMMON, "noteblock_cowbell_seal", class_2960.method_60656("block.note_block.cow_bell"), 0, 0.8f, 1.0f), new class_1792.class_1793());
    public static final AudioStickerItem NOTEBLOCK_BELL_SEAL = register("noteblock_bell_seal", s->new AudioStickerItem(s, StickerItem.StickerRarity.UNCOMMON, "noteblock_bell_seal", class_2960.method_60656("block.note_block.bell"), 0, 0.8f, 1.0f), new class_1792.class_1793());
    public static final AudioStickerItem NOTEBLOCK_CREEPER_SEAL = register("noteblock_creeper_seal", s->new AudioStickerItem(s, StickerItem.StickerRarity.RARE, "noteblock_creeper_seal", class_2960.method_60656("block.note_block.imitate.creeper"), 0, 0.8f, 1.0f), new class_1792.class_1793());
    /**
     * The name and field keep "digeridoo", while the path is "block.note_block.didgeridoo". The
     * item id and the path are separate strings, so renaming one does not change the other.
     */
    public static final AudioStickerItem NOTEBLOCK_DIGERIDOO_SEAL = register("noteblock_digeridoo_seal", s->new AudioStickerItem(s, StickerItem.StickerRarity.UNCOMMON, "noteblock_digeridoo_seal", class_2960.method_60656("block.note_block.didgeridoo"), 0, 0.8f, 1.0f), new class_1792.class_1793());
    /**
     * The dragon entry is EPIC, as is the wither skeleton entry below. These two are the highest
     * rarity among the note-block seals.
     */
    public static final AudioStickerItem NOTEBLOCK_DRAGON_SEAL = register("noteblock_dragon_seal", s->new AudioStickerItem(s, StickerItem.StickerRarity.EPIC, "noteblock_dragon_seal", class_2960.method_60656("block.note_block.imitate.ender_dragon"), 0, 0.8f, 1.0f), new class_1792.class_1793());
    public static final AudioStickerItem NOTEBLOCK_FLUTE_SEAL = register("noteblock_flute_seal", s->new AudioStickerItem(s, StickerItem.StickerRarity.UNCOMMON, "noteblock_flute_seal", class_2960.method_60656("block.note_block.flute"), 0, 0.8f, 1.0f), new class_1792.class_1793());
    public static final AudioStickerItem NOTEBLOCK_GUITAR_SEAL = register("noteblock_guitar_seal", s->new AudioStickerItem(s, StickerItem.StickerRarity.UNCOMMON, "noteblock_guitar_seal", class_2960.method_60656("block.note_block.guitar"), 0, 0.8f, 1.0f), new class_1792.class_1793());
    public static final AudioStickerItem NOTEBLOCK_HAT_SEAL = register("noteblock_hat_seal", s->new AudioStickerItem(s, StickerItem.StickerRarity.UNCOMMON, "noteblock_hat_seal", class_2960.method_60656("block.note_block.hat"), 0, 0.8f, 1.0f), new class_1792.class_1793());
    public static final AudioStickerItem NOTEBLOCK_IRON_XYLOPHONE_SEAL = register("noteblock_iron_xylophone_seal", s->new AudioStickerItem(s, StickerItem.StickerRarity.UNCOMMON, "noteblock_iron_xylophone_seal", class_2960.method_60656("block.note_block.iron_xylophone"), 0, 0.8f, 1.0f), new class_1792.class_1793());
    /**
     * From the pling entry on, the declaration order differs from the order used in the item group
     * listener. The declarations run pling, snare, xylophone, then piglin, skeleton, wither
     * skeleton and zombie. The listener puts piglin before pling and interleaves the rest, and the
     * listener's order is the one passed to entries.method_45421.
     */
    public static final AudioStickerItem NOTEBLOCK_PLING_SEAL = register("noteblock_pling_seal", s->new AudioStickerItem(s, StickerItem.StickerRarity.UNCOMMON, "noteblock_pling_seal", class_2960.method_60656("block.note_block.pling"), 0, 0.8f, 1.0f), new class_1792.class_1793());
    public static final AudioStickerItem NOTEBLOCK_SNARE_SEAL = register("noteblock_snare_seal", s->new AudioStickerItem(s, StickerItem.StickerRarity.UNCOMMON, "noteblock_snare_seal", class_2960.method_60656("block.note_block.snare"), 0, 0.8f, 1.0f), new class_1792.class_1793());
    public static final AudioStickerItem NOTEBLOCK_XYLOPHONE_SEAL = register("noteblock_xylophone_seal", s->new AudioStickerItem(s, StickerItem.StickerRarity.UNCOMMON, "noteblock_xylophone_seal", class_2960.method_60656("block.note_block.xylophone"), 0, 0.8f, 1.0f), new class_1792.class_1793());
    public static final AudioStickerItem NOTEBLOCK_PIGLIN_SEAL = register("noteblock_piglin_seal", s->new AudioStickerItem(s, StickerItem.StickerRarity.RARE, "noteblock_piglin_seal", class_2960.method_60656("block.note_block.imitate.piglin"), 0, 0.8f, 1.0f), new class_1792.class_1793());
    public static final AudioStickerItem NOTEBLOCK_SKELETON_SEAL = register("noteblock_skeleton_seal", s->new AudioStickerItem(s, StickerItem.StickerRarity.RARE, "noteblock_skeleton_seal", class_2960.method_60656("block.note_block.imitate.skeleton"), 0, 0.8f, 1.0f), new class_1792.class_1793());
    public static final AudioStickerItem NOTEBLOCK_WITHER_SKELETON_SEAL = register("noteblock_wither_skeleton_seal", s->new AudioStickerItem(s, StickerItem.StickerRarity.EPIC, "noteblock_wither_skeleton_seal", class_2960.method_60656("block.note_block.imitate.wither_skeleton"), 0, 0.8f, 1.0f), new class_1792.class_1793());
    public static final AudioStickerItem NOTEBLOCK_ZOMBIE_SEAL = register("noteblock_zombie_seal", s->new AudioStickerItem(s, StickerItem.StickerRarity.RARE, "noteblock_zombie_seal", class_2960.method_60656("block.note_block.imitate.zombie"), 0, 0.8f, 1.0f), new class_1792.class_1793());

    // Letter Seals
    public static final LetterStickerItem A_SEAL = register("a_seal", s->new LetterStickerItem(s, StickerItem.StickerRarity.COMMON, "a_seal", "A"), new class_1792.class_1793());
    /**
     * LetterStickerItem entries take settings, rarity, a name equal to the registration name, and
     * a one-character string. Each letter passes its uppercase form while the id keeps the
     * lowercase letter, e.g. "b_seal" with "B". All 26 letter entries are COMMON.
     */
    public static final LetterStickerItem B_SEAL = register("b_seal", s->new LetterStickerItem(s, StickerItem.StickerRarity.COMMON, "b_seal", "B"), new class_1792.class_1793());
    public static final LetterStickerItem C_SEAL = register("c_seal", s->new LetterStickerItem(s, StickerItem.StickerRarity.COMMON, "c_seal", "C"), new class_1792.class_1793());
    public static final LetterStickerItem D_SEAL = register("d_seal", s->new LetterStickerItem(s, StickerItem.StickerRarity.COMMON, "d_seal", "D"), new class_1792.class_1793());
    public static final LetterStickerItem E_SEAL = register("e_seal", s->new LetterStickerItem(s, StickerItem.StickerRarity.COMMON, "e_seal", "E"), new class_1792.class_1793());
    public static final LetterStickerItem F_SEAL = register("f_seal", s->new LetterStickerItem(s, StickerItem.StickerRarity.COMMON, "f_seal", "F"), new class_1792.class_1793());
    public static final LetterStickerItem G_SEAL = register("g_seal", s->new LetterStickerItem(s, StickerItem.StickerRarity.COMMON, "g_seal", "G"), new class_1792.class_1793());
    public static final LetterStickerItem H_SEAL = register("h_seal", s->new LetterStickerItem(s, StickerItem.StickerRarity.COMMON, "h_seal", "H"), new class_1792.class_1793());
    public static final LetterStickerItem I_SEAL = register("i_seal", s->new LetterStickerItem(s, StickerItem.StickerRarity.COMMON, "i_seal", "I"), new class_1792.class_1793());
    public static final LetterStickerItem J_SEAL = register("j_seal", s->new LetterStickerItem(s, StickerItem.StickerRarity.COMMON, "j_seal", "J"), new class_1792.class_1793());
    public static final LetterStickerItem K_SEAL = register("k_seal", s->new LetterStickerItem(s, StickerItem.StickerRarity.COMMON, "k_seal", "K"), new class_1792.class_1793());
    public static final LetterStickerItem L_SEAL = register("l_seal", s->new LetterStickerItem(s, StickerItem.StickerRarity.COMMON, "l_seal", "L"), new class_1792.class_1793());
    public static final LetterStickerItem M_SEAL = register("m_seal", s->new LetterStickerItem(s, StickerItem.StickerRarity.COMMON, "m_seal", "M"), new class_1792.class_1793());
    public static final LetterStickerItem N_SEAL = register("n_seal", s->new LetterStickerItem(s, StickerItem.StickerRarity.COMMON, "n_seal", "N"), new class_1792.class_1793());
    public static final LetterStickerItem O_SEAL = register("o_seal", s->new LetterStickerItem(s, StickerItem.StickerRarity.COMMON, "o_seal", "O"), new class_1792.class_1793());
    public static final LetterStickerItem P_SEAL = register("p_seal", s->new LetterStickerItem(s, StickerItem.StickerRarity.COMMON, "p_seal", "P"), new class_1792.class_1793());
    public static final LetterStickerItem Q_SEAL = register("q_seal", s->new LetterStickerItem(s, StickerItem.StickerRarity.COMMON, "q_seal", "Q"), new class_1792.class_1793());
    public static final LetterStickerItem R_SEAL = register("r_seal", s->new LetterStickerItem(s, StickerItem.StickerRarity.COMMON, "r_seal", "R"), new class_1792.class_1793());
    public static final LetterStickerItem S_SEAL = register("s_seal", s->new LetterStickerItem(s, StickerItem.StickerRarity.COMMON, "s_seal", "S"), new class_1792.class_1793());
    public static final LetterStickerItem T_SEAL = register("t_seal", s->new LetterStickerItem(s, StickerItem.StickerRarity.COMMON, "t_seal", "T"), new class_1792.class_1793());
    public static final LetterStickerItem U_SEAL = register("u_seal", s->new LetterStickerItem(s, StickerItem.StickerRarity.COMMON, "u_seal", "U"), new class_1792.class_1793());
    public static final LetterStickerItem V_SEAL = register("v_seal", s->new LetterStickerItem(s, StickerItem.StickerRarity.COMMON, "v_seal", "V"), new class_1792.class_1793());
    public static final LetterStickerItem W_SEAL = register("w_seal", s->new LetterStickerItem(s, StickerItem.StickerRarity.COMMON, "w_seal", "W"), new class_1792.class_1793());
    public static final LetterStickerItem X_SEAL = register("x_seal", s->new LetterStickerItem(s, StickerItem.StickerRarity.COMMON, "x_seal", "X"), new class_1792.class_1793());
    public static final LetterStickerItem Y_SEAL = register("y_seal", s->new LetterStickerItem(s, StickerItem.StickerRarity.COMMON, "y_seal", "Y"), new class_1792.class_1793());
    public static final LetterStickerItem Z_SEAL = register("z_seal", s->new LetterStickerItem(s, StickerItem.StickerRarity.COMMON, "z_seal", "Z"), new class_1792.class_1793());
    /**
     * The two punctuation entries are RARE. Unlike the letters, their names do not contain the
     * character they pass: "shock_seal" carries "!" and "mystery_seal" carries "?".
     */
    public static final LetterStickerItem SHOCK_SEAL = register("shock_seal", s->new LetterStickerItem(s, StickerItem.StickerRarity.RARE, "shock_seal", "!"), new class_1792.class_1793());
    public static final LetterStickerItem MYSTERY_SEAL = register("mystery_seal", s->new LetterStickerItem(s, StickerItem.StickerRarity.RARE, "mystery_seal", "?"), new class_1792.class_1793());

    // Other Seals
    public static final ParticleStickerItem LIGHTNING_SEAL = register("lightning_seal", s->new ParticleStickerItem(s, StickerItem.StickerRarity.LEGENDARY, "lightning_seal", class_2960.method_60655("ball_stickers", "lightning"), 1, 0.0f, 0.0f), new class_1792.class_1793());
    /**
     * LIGHTNING_SEAL above is the only ParticleStickerItem that passes 0.0f for both floats, with
     * an int of 1. LIQUID_SEAL passes 50, the second-largest int among particle entries after
     * TWINKLE_SEAL's 60.
     */
    public static final ParticleStickerItem LIQUID_SEAL = register("liquid_seal", s->new ParticleStickerItem(s, StickerItem.StickerRarity.LEGENDARY, "liquid_seal", class_2960.method_60656("rain"), 50, 1.0f, 0.2f), new class_1792.class_1793());
    /**
     * BURST_SEAL shares the "explosion" path with SURPRISE_CREEPER_SEAL and DIG_SEAL. The three
     * differ in rarity and numbers: 20, 1.2f, 0.3f here, against 1 with 5.0f or 1.0f and 0.0f in
     * the other two.
     */
    public static final ParticleStickerItem BURST_SEAL = register("burst_seal", s->new ParticleStickerItem(s, StickerItem.StickerRarity.EPIC, "burst_seal", class_2960.method_60656("explosion"), 20, 1.2f, 0.3f), new class_1792.class_1793());
    /**
     * TWINKLE_SEAL passes 60, the largest int of any particle entry. It shares its "enchanted_hit"
     * path with ENCHANTED_SEAL, which passes 1, 1.0f, 0.0f at RARE.
     */
    public static final ParticleStickerItem TWINKLE_SEAL = register("twinkle_seal", s->new ParticleStickerItem(s, StickerItem.StickerRarity.EPIC, "twinkle_seal", class_2960.method_60656("enchanted_hit"), 60, 1.5f, 0.25f), new class_1792.class_1793());
    /**
     * COIN_STICKER is built like the seals: a RARE ParticleStickerItem on the "ball_stickers" path
     * "coin" with 8, 0.4f, 0.2f. Its id is "coin_sticker", exactly as passed.
     */
    public static final ParticleStickerItem COIN_STICKER = register("coin_sticker", s->new ParticleStickerItem(s, StickerItem.StickerRarity.RARE, "coin_sticker", class_2960.method_60655("ball_stickers", "coin"), 8, 0.4f, 0.2f), new class_1792.class_1793());
    /**
     * BOSS_SEAL is the only AudioStickerItem whose class_2960 comes from method_60655 with
     * "ball_stickers" rather than method_60656. It is also the only one that passes 0.2f for the
     * first float instead of 0.8f. Its int and second float match the note-block entries, 0 and
     * 1.0f.
     */
    public static final AudioStickerItem BOSS_SEAL = register("boss_seal", s->new AudioStickerItem(s, StickerItem.StickerRarity.LEGENDARY, "boss_seal", class_2960.method_60655("ball_stickers", "battle_cynthia"), 0, 0.2f, 1.0f), new class_1792.class_1793());
    /**
     * EARTHQUAKE_SEAL and SNOWMAN_SEAL keep a nonzero last float, 0.3f and 0.1f. SNOWMAN_SEAL's
     * first float, 5.0f, is above any first float in the grouped particle seals, where the largest
     * is 0.5f.
     */
    public static final ParticleStickerItem EARTHQUAKE_SEAL = register("earthquake_seal", s->new ParticleStickerItem(s, StickerItem.StickerRarity.LEGENDARY, "earthquake_seal", class_2960.method_60655("ball_stickers", "earthquake"), 12, 1.5f, 0.3f), new class_1792.class_1793());
    public static final ParticleStickerItem SNOWMAN_SEAL = register("snowman_seal", s->new ParticleStickerItem(s, StickerItem.StickerRarity.EPIC, "snowman_seal", class_2960.method_60655("ball_stickers", "snowflake"), 10, 5.0f, 0.1f), new class_1792.class_1793());
    /**
     * FrameStickerItem receives only settings, rarity and name. The beacon, music box, firework,
     * golem and both recall beam entries use the same three-argument form.
     */
    public static final FrameStickerItem FRAME_STICKER = register("frame_sticker", s->new FrameStickerItem(s, StickerItem.StickerRarity.EPIC, "frame_sticker"), new class_1792.class_1793());
    /**
     * From SWORD_MARBLE to the end of the list, every ParticleStickerItem passes 0.0f as its last
     * float. SWORD_MARBLE passes an int of 25, while the later entries pass 1. The exceptions are
     * BLINDNESS_SEAL and GUARDIAN_SEAL with 5, and SLIME_SEAL and CANDLES_SEAL with 3.
     */
    public static final ParticleStickerItem SWORD_MARBLE = register("sword_marble", s->new ParticleStickerItem(s, StickerItem.StickerRarity.LEGENDARY, "sword_marble", class_2960.method_60655("ball_stickers", "sword"), 25, 20.0f, 0.0f), new class_1792.class_1793());
    /**
     * NATURE_SEAL and ICE_AGE_SEAL pass 30.0f, the largest first float in the file. Both are
     * LEGENDARY, pass an int of 1, and use "ball_stickers" paths.
     */
    public static final ParticleStickerItem NATURE_SEAL = register("nature_seal", s->new ParticleStickerItem(s, StickerItem.StickerRarity.LEGENDARY, "nature_seal", class_2960.method_60655("ball_stickers", "nature"), 1, 30.0f, 0.0f), new class_1792.class_1793());
    public static final ParticleStickerItem INFERNO_SEAL = register("inferno_seal", s->new ParticleStickerItem(s, StickerItem.StickerRarity.LEGENDARY, "inferno_seal", class_2960.method_60655("ball_stickers", "inferno"), 1, 15.0f, 0.0f), new class_1792.class_1793());
    public static final ParticleStickerItem SHADOW_RISING_SEAL = register("shadow_rising_seal", s->new ParticleStickerItem(s, StickerItem.StickerRarity.LEGENDARY, "shadow_rising_seal", class_2960.method_60655("ball_stickers", "shadow"), 1, 3.0f, 0.0f), new class_1792.class_1793());
    public static final ParticleStickerItem DOUBLES_SEAL = register("doubles_seal", s->new ParticleStickerItem(s, StickerItem.StickerRarity.LEGENDARY, "doubles_seal", class_2960.method_60655("ball_stickers", "doubles"), 1, 3.0f, 0.0f), new class_1792.class_1793());
    public static final ParticleStickerItem SPOTLIGHT_SEAL = register("spotlight_seal", s->new ParticleStickerItem(s, StickerItem.StickerRarity.EPIC, "spotlight_seal", class_2960.method_60655("ball_stickers", "spotlight"), 1, 3.0f, 0.0f), new class_1792.class_1793());
    /**
     * ENDER_PEARL_SEAL and END_SEAL both use the word "portal". ENDER_PEARL_SEAL passes it to
     * method_60655 with "ball_stickers", while END_SEAL passes it to method_60656, so the two
     * class_2960 values are built by different calls.
     */
    public static final ParticleStickerItem ENDER_PEARL_SEAL = register("ender_pearl_seal", s->new ParticleStickerItem(s, StickerItem.StickerRarity.EPIC, "ender_pearl_seal", class_2960.method_60655("ball_stickers", "portal"), 1, 4.0f, 0.0f), new class_1792.class_1793());
    public static final ParticleStickerItem ICE_AGE_SEAL = register("ice_age_seal", s->new ParticleStickerItem(s, StickerItem.StickerRarity.LEGENDARY, "ice_age_seal", class_2960.method_60655("ball_stickers", "ice"), 1, 30.0f, 0.0f), new class_1792.class_1793());
    /**
     * NETHER_SEAL and END_SEAL share the same LEGENDARY shape, 1, 16.0f, 0.0f. They differ only in
     * path, "flame" versus "portal", and in name.
     */
    public static final ParticleStickerItem NETHER_SEAL = register("nether_seal", s->new ParticleStickerItem(s, StickerItem.StickerRarity.LEGENDARY, "nether_seal", class_2960.method_60656("flame"), 1, 16.0f, 0.0f), new class_1792.class_1793());
    public static final ParticleStickerItem END_SEAL = register("end_seal", s->new ParticleStickerItem(s, StickerItem.StickerRarity.LEGENDARY, "end_seal", class_2960.method_60656("portal"), 1, 16.0f, 0.0f), new class_1792.class_1793());
    /**
     * METEOR_SEAL and PURPLE_METEOR_SEAL mirror the fire seals' "flame"/"soul_fire_flame" pairing.
     * They pass identical numbers, 1, 8.0f, 0.0f, so only name and path separate them.
     */
    public static final ParticleStickerItem METEOR_SEAL = register("meteor_seal", s->new ParticleStickerItem(s, StickerItem.StickerRarity.LEGENDARY, "meteor_seal", class_2960.method_60656("flame"), 1, 8.0f, 0.0f), new class_1792.class_1793());
    public static final ParticleStickerItem PURPLE_METEOR_SEAL = register("purple_meteor_seal", s->new ParticleStickerItem(s, StickerItem.StickerRarity.LEGENDARY, "purple_meteor_seal", class_2960.method_60656("soul_fire_flame"), 1, 8.0f, 0.0f), new class_1792.class_1793());
    /**
     * SKULK_SEAL's path "sculk_soul" is spelled with "sc" while its name uses "sk". Both strings
     * are used as written.
     */
    public static final ParticleStickerItem SKULK_SEAL = register("skulk_seal", s->new ParticleStickerItem(s, StickerItem.StickerRarity.EPIC, "skulk_seal", class_2960.method_60656("sculk_soul"), 1, 10.0f, 0.0f), new class_1792.class_1793());
    /**
     * MIDAS_SEAL is RARE with 1, 8.0f, 0.0f, the same numbers as the two LEGENDARY meteor entries
     * above but at a lower rarity.
     */
    public static final ParticleStickerItem MIDAS_SEAL = register( "midas_seal", s->new ParticleStickerItem(s, StickerItem.StickerRarity.RARE, "midas_seal", class_2960.method_60656("wax_on"), 1, 8.0f, 0.0f), new class_1792.class_1793());
    public static final ParticleStickerItem GUST_SEAL = register("gust_seal", s->new ParticleStickerItem(s, StickerItem.StickerRarity.UNCOMMON, "gust_seal", class_2960.method_60656("gust"), 1, 5.0f, 0.0f), new class_1792.class_1793());
    /**
     * LIBRARY_SEAL, INSCRIBED_SEAL and MAGIC_SEAL all use the "enchant" path. LIBRARY_SEAL is
     * LEGENDARY with 4.0f. INSCRIBED_SEAL (UNCOMMON) and MAGIC_SEAL (RARE) both pass 1, 2.0f,
     * 0.0f, so they differ only in rarity and name.
     */
    public static final ParticleStickerItem LIBRARY_SEAL = register("library_seal", s->new ParticleStickerItem(s, StickerItem.StickerRarity.LEGENDARY, "library_seal", class_2960.method_60656("enchant"), 1, 4.0f, 0.0f), new class_1792.class_1793());
    public static final ParticleStickerItem BARREL_SEAL = register("barrel_seal", s->new ParticleStickerItem(s, StickerItem.StickerRarity.LEGENDARY, "barrel_seal", class_2960.method_60656("crit"), 1, 5.0f, 0.0f), new class_1792.class_1793());
    /**
     * The field is SURPRISE_CREEPER_SEAL, but both the registration name and the constructor
     * string are "suprise_creeper_seal". The id follows the string, so anything looking this item
     * up by id must use that spelling.
     */
    public static final ParticleStickerItem SURPRISE_CREEPER_SEAL = register("suprise_creeper_seal", s->new ParticleStickerItem(s, StickerItem.StickerRarity.LEGENDARY, "suprise_creeper_seal", class_2960.method_60656("explosion"), 1, 5.0f, 0.0f), new class_1792.class_1793());
    /**
     * BeaconStickerItem is built from settings, rarity and name only. It is the only LEGENDARY
     * entry in that three-argument form.
     */
    public static final BeaconStickerItem BEACON_SEAL = register("beacon_seal", s->new BeaconStickerItem(s, StickerItem.StickerRarity.LEGENDARY, "beacon_seal"), new class_1792.class_1793());
    /**
     * CONTINUOUS_SEAL and SHRIEK_SEAL are EPIC, pass an int of 1, and use "ball_stickers" paths,
     * "continuous" and "shriek". Their first floats are 1.0f and 15.0f.
     */
    public static final ParticleStickerItem CONTINUOUS_SEAL = register("continuous_seal", s->new ParticleStickerItem(s, StickerItem.StickerRarity.EPIC, "continuous_seal", class_2960.method_60655("ball_stickers", "continuous"), 1, 1.0f, 0.0f), new class_1792.class_1793());
    public static final ParticleStickerItem SHRIEK_SEAL = register("shriek_seal", s->new ParticleStickerItem(s, StickerItem.StickerRarity.EPIC, "shriek_seal", class_2960.method_60655("ball_stickers", "shriek"), 1, 15.0f, 0.0f), new class_1792.class_1793());
    /**
     * CHICKEN_JOCKEY_SEAL is EPIC on the "ball_stickers" path "feather" with 1, 10.0f, 0.0f.
     */
    public static final ParticleStickerItem CHICKEN_JOCKEY_SEAL = register("chicken_jockey_seal", s-> new ParticleStickerItem(s, StickerItem.StickerRarity.EPIC, "chicken_jockey_seal", class_2960.method_60655("ball_stickers", "feather"), 1, 10.0f, 0.0f), new class_1792.class_1793());
    /**
     * MUSICBOX's id is just "musicbox", with no "_seal" suffix. It is an EPIC MusicboxStickerItem
     * taking settings, rarity and name.
     */
    public static final MusicboxStickerItem MUSICBOX  = register("musicbox", s-> new MusicboxStickerItem(s, StickerItem.StickerRarity.EPIC, "musicbox"), new class_1792.class_1793());
    public static final ParticleStickerItem INSCRIBED_SEAL = register("inscribed_seal", s-> new ParticleStickerItem(s, StickerItem.StickerRarity.UNCOMMON, "inscribed_seal", class_2960.method_60656("enchant"), 1, 2.0f, 0.0f), new class_1792.class_1793());
    public static final ParticleStickerItem ENCHANTED_SEAL = register("enchanted_seal", s-> new ParticleStickerItem(s, StickerItem.StickerRarity.RARE, "enchanted_seal", class_2960.method_60656("enchanted_hit"), 1, 1.0f, 0.0f), new class_1792.class_1793());
    /**
     * ELDER_GUARDIAN_SEAL and GUARDIAN_SEAL use different paths, "elder_guardian" and "bubble".
     * They also differ in rarity and int: RARE with 1 here, UNCOMMON with 5 for GUARDIAN_SEAL.
     */
    public static final ParticleStickerItem ELDER_GUARDIAN_SEAL = register("elder_guardian_seal", s-> new ParticleStickerItem(s, StickerItem.StickerRarity.RARE, "elder_guardian_seal", class_2960.method_60656("elder_guardian"), 1, 1.0f, 0.0f), new class_1792.class_1793());
    /**
     * BLINDNESS_SEAL reuses the "smoke" path of SMOKE_SEAL_A and SMOKE_SEAL_C, but at RARE with 5,
     * 1.0f, 0.0f.
     */
    public static final ParticleStickerItem BLINDNESS_SEAL = register("blindness_seal", s-> new ParticleStickerItem(s, StickerItem.StickerRarity.RARE, "blindness_seal", class_2960.method_60656("smoke"), 5, 1.0f, 0.0f), new class_1792.class_1793());
    public static final ParticleStickerItem SLIME_SEAL = register("slime_seal", s-> new ParticleStickerItem(s, StickerItem.StickerRarity.COMMON, "slime_seal", class_2960.method_60656("item_slime"), 3, 1.0f, 0.0f), new class_1792.class_1793());
    /**
     * DIG_SEAL shares "explosion" with BURST_SEAL and SURPRISE_CREEPER_SEAL, at EPIC with 1, 1.0f.
     */
    public static final ParticleStickerItem DIG_SEAL = register("dig_seal", s-> new ParticleStickerItem(s, StickerItem.StickerRarity.EPIC, "dig_seal", class_2960.method_60656("explosion"), 1, 1.0f, 0.0f), new class_1792.class_1793());
    public static final ParticleStickerItem GUARDIAN_SEAL = register("guardian_seal", s-> new ParticleStickerItem(s, StickerItem.StickerRarity.UNCOMMON, "guardian_seal", class_2960.method_60656("bubble"), 5, 1.0f, 0.0f), new class_1792.class_1793());
    /**
     * FIREWORK_SEAL and GOLEM_SEAL each use their own subclass, built from settings, rarity and
     * name only. They are UNCOMMON and EPIC respectively.
     */
    public static final FireworkStickerItem FIREWORK_SEAL = register("firework_seal", s-> new FireworkStickerItem(s, StickerItem.StickerRarity.UNCOMMON, "firework_seal"), new class_1792.class_1793());
    public static final GolemStickerItem GOLEM_SEAL = register("golem_seal", s-> new GolemStickerItem(s, StickerItem.StickerRarity.EPIC, "golem_seal"), new class_1792.class_1793());
    /**
     * Among the five "flame" entries, CANDLES_SEAL is the only RARE one and the only one with an
     * int of 3.
     */
    public static final ParticleStickerItem CANDLES_SEAL = register("candles_seal", s-> new ParticleStickerItem(s, StickerItem.StickerRarity.RARE, "candles_seal", class_2960.method_60656("flame"), 3, 1.0f, 0.0f), new class_1792.class_1793());
    /**
     * SPOON_SEAL is LEGENDARY on the "witch" path with 1, 5.0f.
     */
    public static final ParticleStickerItem SPOON_SEAL = register("spoon_seal", s-> new ParticleStickerItem(s, StickerItem.StickerRarity.LEGENDARY, "spoon_seal", class_2960.method_60656("witch"), 1, 5.0f, 0.0f), new class_1792.class_1793());
    /**
     * DRAGONLIGHT_SEAL, WHISP_SEAL and JUMPSPIN_SEAL share "end_rod". DRAGONLIGHT_SEAL passes 8.0f
     * at EPIC. WHISP_SEAL and JUMPSPIN_SEAL pass identical RARE arguments, 1, 1.0f, 0.0f, and
     * differ only by name.
     */
    public static final ParticleStickerItem DRAGONLIGHT_SEAL = register("dragonlight_seal", s-> new ParticleStickerItem(s, StickerItem.StickerRarity.EPIC, "dragonlight_seal", class_2960.method_60656("end_rod"), 1, 8.0f, 0.0f), new class_1792.class_1793());
    /**
     * AFFECTION_SEAL builds the same "ball_stickers"/"heart_a" path as HEART_SEAL_A. It passes 1,
     * 1.0f, 0.0f at RARE instead of 3, 0.25f, 0.08f at COMMON.
     */
    public static final ParticleStickerItem AFFECTION_SEAL = register("affection_seal", s->new ParticleStickerItem(s, StickerItem.StickerRarity.RARE, "affection_seal", class_2960.method_60655("ball_stickers", "heart_a"), 1, 1.0f, 0.0f), new class_1792.class_1793());
    public static final ParticleStickerItem MAGIC_SEAL = register("magic_seal", s->new ParticleStickerItem(s, StickerItem.StickerRarity.RARE, "magic_seal", class_2960.method_60656("enchant"), 1, 2.0f, 0.0f), new class_1792.class_1793());
    public static final ParticleStickerItem WHISP_SEAL = register("whisp_seal", s->new ParticleStickerItem(s, StickerItem.StickerRarity.RARE, "whisp_seal", class_2960.method_60656("end_rod"), 1, 1.0f, 0.0f), new class_1792.class_1793());
    /**
     * TYPE_SEAL, FRONTFLIP_SEAL and BACKFLIP_SEAL pass identical arguments: RARE, "cloud", 1,
     * 1.0f, 0.0f. The resulting objects therefore differ only in name and id. EGG_SEAL uses the
     * same path and numbers at LEGENDARY.
     */
    public static final ParticleStickerItem TYPE_SEAL = register("type_seal", s->new ParticleStickerItem(s, StickerItem.StickerRarity.RARE, "type_seal", class_2960.method_60656("cloud"), 1, 1.0f, 0.0f), new class_1792.class_1793());
    /**
     * GLOW_SQUID_SEAL and SQUID_SEAL are separate RARE entries on the "glow" and "squid_ink"
     * paths.
     */
    public static final ParticleStickerItem GLOW_SQUID_SEAL = register( "glow_squid_seal", s->new ParticleStickerItem(s, StickerItem.StickerRarity.RARE, "glow_squid_seal", class_2960.method_60656("glow"), 1, 1.0f, 0.0f), new class_1792.class_1793());
    public static final ParticleStickerItem EGG_SEAL = register("egg_seal",  s->new ParticleStickerItem(s, StickerItem.StickerRarity.LEGENDARY, "egg_seal", class_2960.method_60656("cloud"), 1, 1.0f, 0.0f), new class_1792.class_1793());
    /**
     * The two recall beam entries use separate subclasses, each given settings, rarity and name.
     * RecallBeamStickerItem is UNCOMMON and RecallBeamGradientStickerItem is RARE.
     */
    public static final RecallBeamStickerItem RECALLBEAM_SEAL = register("recallbeam_seal", s->new RecallBeamStickerItem(s, StickerItem.StickerRarity.UNCOMMON, "recallbeam_seal"), new class_1792.class_1793());
    public static final RecallBeamGradientStickerItem RECALLBEAM_GRADIENT_SEAL = register("recallbeam_gradient_seal", s->new RecallBeamGradientStickerItem(s, StickerItem.StickerRarity.RARE, "recallbeam_gradient_seal"), new class_1792.class_1793());
    /**
     * DIRTY_SEAL, like CREATIVE_STICKER_BOX, is built by a constructor reference taking only
     * settings, so this class gives it no rarity or name string. Its id is still "ball_stickers"
     * plus "dirty_seal".
     */
    public static final DirtySealItem DIRTY_SEAL = register("dirty_seal", DirtySealItem::new, new class_1792.class_1793());
    public static final ParticleStickerItem FRONTFLIP_SEAL = register("frontflip_seal", s-> new ParticleStickerItem(s, StickerItem.StickerRarity.RARE, "frontflip_seal", class_2960.method_60656("cloud"), 1, 1.0f, 0.0f), new class_1792.class_1793());
    public static final ParticleStickerItem BACKFLIP_SEAL = register("backflip_seal", s-> new ParticleStickerItem(s, StickerItem.StickerRarity.RARE, "backflip_seal", class_2960.method_60656("cloud"), 1, 1.0f, 0.0f), new class_1792.class_1793());
    public static final ParticleStickerItem JUMPSPIN_SEAL = register("jumpspin_seal", s-> new ParticleStickerItem(s, StickerItem.StickerRarity.RARE, "jumpspin_seal", class_2960.method_60656("end_rod"), 1, 1.0f, 0.0f), new class_1792.class_1793());
    /**
     * SIZEANIM_SEAL and SNOOZE_SEAL are RARE with 1, 1.0f, 0.0f, on the "poof" and "note" paths.
     */
    public static final ParticleStickerItem SIZEANIM_SEAL = register("sizeanim_seal", s-> new ParticleStickerItem(s, StickerItem.StickerRarity.RARE, "sizeanim_seal", class_2960.method_60656("poof"), 1, 1.0f, 0.0f), new class_1792.class_1793());
    public static final ParticleStickerItem SNOOZE_SEAL = register("snooze_seal", s-> new ParticleStickerItem(s, StickerItem.StickerRarity.RARE, "snooze_seal", class_2960.method_60656("note"), 1, 1.0f, 0.0f), new class_1792.class_1793());
    /**
     * SQUID_SEAL is the last field, so its register call runs last during class initialization. A
     * field added after it is created after it, but it reaches the group only once it is also
     * listed in the listener inside initialize.
     */
    public static final ParticleStickerItem SQUID_SEAL = register("squid_seal", s-> new ParticleStickerItem(s, StickerItem.StickerRarity.RARE, "squid_seal", class_2960.method_60656("squid_ink"), 1, 1.0f, 0.0f), new class_1792.class_1793());

    /**
     * Calling this static method first completes ModItems' class initialization, so every field
     * above already exists before the body runs. The body only subscribes a listener, so it must
     * run before the group's entries are built. Each call adds one more listener, and every
     * listener passes the full list to entries.method_45421 again.
     */
    public static void initialize() {
        // Class initialization has already finished at this point, so the message is logged after
        // every register call above has returned, not before.
        Ball_stickers.LOGGER.info("Registering Ball Stickers items...");

        // The lambda runs when the event fires for ModItemGroups.BALL_STICKERS_KEY, not during
        // initialize. By then every field is assigned, so none of the references below is null.
        // Each of the 156 declared fields is passed exactly once.
        ItemGroupEvents.modifyEntriesEvent(ModItemGroups.BALL_STICKERS_KEY).register(entries -> {
            // Boxes go first: the colored ones in declaration order, then the creative box. The
            // order of these calls is the order in which items are passed.
            entries.method_45421(STICKER_BOX_RED);
            entries.method_45421(STICKER_BOX_YELLOW);
            entries.method_45421(STICKER_BOX_GREEN);
            entries.method_45421(STICKER_BOX_BLUE);
            entries.method_45421(STICKER_BOX_PINK);
            entries.method_45421(STICKER_BOX_BLACK);
            entries.method_45421(STICKER_BOX_GOLD);
            entries.method_45421(CREATIVE_STICKER_BOX);

            // The sticker groups follow in declaration order: hearts, stars, lines, smoke,
            // electric, foamy, fire, party and flora.
            entries.method_45421(HEART_SEAL_A);
            entries.method_45421(HEART_SEAL_B);
            entries.method_45421(HEART_SEAL_C);
            entries.method_45421(HEART_SEAL_D);
            entries.method_45421(HEART_SEAL_E);
            entries.method_45421(HEART_SEAL_F);

            entries.method_45421(STAR_SEAL_A);
            entries.method_45421(STAR_SEAL_B);
            entries.method_45421(STAR_SEAL_C);
            entries.method_45421(STAR_SEAL_D);
            entries.method_45421(STAR_SEAL_E);
            entries.method_45421(STAR_SEAL_F);

            entries.method_45421(LINE_SEAL_A);
            entries.method_45421(LINE_SEAL_B);
            entries.method_45421(LINE_SEAL_C);
            entries.method_45421(LINE_SEAL_D);

            entries.method_45421(SMOKE_SEAL_A);
            entries.method_45421(SMOKE_SEAL_B);
            entries.method_45421(SMOKE_SEAL_C);
            entries.method_45421(SMOKE_SEAL_D);

            entries.method_45421(ELE_SEAL_A);
            entries.method_45421(ELE_SEAL_B);
            entries.method_45421(ELE_SEAL_C);
            entries.method_45421(ELE_SEAL_D);
            entries.method_45421(ELE_SEAL_E);
            entries.method_45421(ELE_SEAL_F);

            entries.method_45421(FOAMY_SEAL_A);
            entries.method_45421(FOAMY_SEAL_B);
            entries.method_45421(FOAMY_SEAL_C);
            entries.method_45421(FOAMY_SEAL_D);

            entries.method_45421(FIRE_SEAL_A);
            entries.method_45421(FIRE_SEAL_B);
            entries.method_45421(FIRE_SEAL_C);
            entries.method_45421(FIRE_SEAL_D);

            entries.method_45421(PARTY_SEAL_A);
            entries.method_45421(PARTY_SEAL_B);
            entries.method_45421(PARTY_SEAL_C);

            entries.method_45421(FLORA_SEAL_A);
            entries.method_45421(FLORA_SEAL_C);
            entries.method_45421(FLORA_SEAL_E);

            // Note-block entries are passed in an order that departs from their declarations from
            // the pling entry on. Here piglin comes before pling, and the skeleton, snare, wither
            // skeleton, xylophone and zombie entries alternate.
            entries.method_45421(NOTEBLOCK_HARP_SEAL);
            entries.method_45421(NOTEBLOCK_BANJO_SEAL);
            entries.method_45421(NOTEBLOCK_BASEDRUM_SEAL);
            entries.method_45421(NOTEBLOCK_BIT_SEAL);
            entries.method_45421(NOTEBLOCK_CHIME_SEAL);
            entries.method_45421(NOTEBLOCK_COWBELL_SEAL);
            entries.method_45421(NOTEBLOCK_BELL_SEAL);
            entries.method_45421(NOTEBLOCK_CREEPER_SEAL);
            entries.method_45421(NOTEBLOCK_DIGERIDOO_SEAL);
            entries.method_45421(NOTEBLOCK_DRAGON_SEAL);
            entries.method_45421(NOTEBLOCK_FLUTE_SEAL);
            entries.method_45421(NOTEBLOCK_GUITAR_SEAL);
            entries.method_45421(NOTEBLOCK_HAT_SEAL);
            entries.method_45421(NOTEBLOCK_IRON_XYLOPHONE_SEAL);
            entries.method_45421(NOTEBLOCK_PIGLIN_SEAL);
            entries.method_45421(NOTEBLOCK_PLING_SEAL);
            entries.method_45421(NOTEBLOCK_SKELETON_SEAL);
            entries.method_45421(NOTEBLOCK_SNARE_SEAL);
            entries.method_45421(NOTEBLOCK_WITHER_SKELETON_SEAL);
            entries.method_45421(NOTEBLOCK_XYLOPHONE_SEAL);
            entries.method_45421(NOTEBLOCK_ZOMBIE_SEAL);

            // Letters go A to Z, then the "!" and "?" entries, matching the declaration order.
            entries.method_45421(A_SEAL);
            entries.method_45421(B_SEAL);
            entries.method_45421(C_SEAL);
            entries.method_45421(D_SEAL);
            entries.method_45421(E_SEAL);
            entries.method_45421(F_SEAL);
            entries.method_45421(G_SEAL);
            entries.method_45421(H_SEAL);
            entries.method_45421(I_SEAL);
            entries.method_45421(J_SEAL);
            entries.method_45421(K_SEAL);
            entries.method_45421(L_SEAL);
            entries.method_45421(M_SEAL);
            entries.method_45421(N_SEAL);
            entries.method_45421(O_SEAL);
            entries.method_45421(P_SEAL);
            entries.method_45421(Q_SEAL);
            entries.method_45421(R_SEAL);
            entries.method_45421(S_SEAL);
            entries.method_45421(T_SEAL);
            entries.method_45421(U_SEAL);
            entries.method_45421(V_SEAL);
            entries.method_45421(W_SEAL);
            entries.method_45421(X_SEAL);
            entries.method_45421(Y_SEAL);
            entries.method_45421(Z_SEAL);
            entries.method_45421(SHOCK_SEAL);
            entries.method_45421(MYSTERY_SEAL);

            // The remaining 59 entries follow their declaration order exactly, from LIGHTNING_SEAL
            // to SQUID_SEAL.
            entries.method_45421(LIGHTNING_SEAL);
            entries.method_45421(LIQUID_SEAL);
            entries.method_45421(BURST_SEAL);
            entries.method_45421(TWINKLE_SEAL);
            entries.method_45421(COIN_STICKER);
            entries.method_45421(BOSS_SEAL);
            entries.method_45421(EARTHQUAKE_SEAL);
            entries.method_45421(SNOWMAN_SEAL);
            entries.method_45421(FRAME_STICKER);
            entries.method_45421(SWORD_MARBLE);
            entries.method_45421(NATURE_SEAL);
            entries.method_45421(INFERNO_SEAL);
            entries.method_45421(SHADOW_RISING_SEAL);
            entries.method_45421(DOUBLES_SEAL);
            entries.method_45421(SPOTLIGHT_SEAL);
            entries.method_45421(ENDER_PEARL_SEAL);
            entries.method_45421(ICE_AGE_SEAL);
            entries.method_45421(NETHER_SEAL);
            entries.method_45421(END_SEAL);
            entries.method_45421(METEOR_SEAL);
            entries.method_45421(PURPLE_METEOR_SEAL);
            entries.method_45421(SKULK_SEAL);
            entries.method_45421(MIDAS_SEAL);
            entries.method_45421(GUST_SEAL);
            entries.method_45421(LIBRARY_SEAL);
            entries.method_45421(BARREL_SEAL);
            entries.method_45421(SURPRISE_CREEPER_SEAL);
            entries.method_45421(BEACON_SEAL);
            entries.method_45421(CONTINUOUS_SEAL);
            entries.method_45421(SHRIEK_SEAL);
            entries.method_45421(CHICKEN_JOCKEY_SEAL);
            entries.method_45421(MUSICBOX);
            entries.method_45421(INSCRIBED_SEAL);
            entries.method_45421(ENCHANTED_SEAL);
            entries.method_45421(ELDER_GUARDIAN_SEAL);
            entries.method_45421(BLINDNESS_SEAL);
            entries.method_45421(SLIME_SEAL);
            entries.method_45421(DIG_SEAL);
            entries.method_45421(GUARDIAN_SEAL);
            entries.method_45421(FIREWORK_SEAL);
            entries.method_45421(GOLEM_SEAL);
            entries.method_45421(CANDLES_SEAL);
            entries.method_45421(SPOON_SEAL);
            entries.method_45421(DRAGONLIGHT_SEAL);
            entries.method_45421(AFFECTION_SEAL);
            entries.method_45421(MAGIC_SEAL);
            entries.method_45421(WHISP_SEAL);
            entries.method_45421(TYPE_SEAL);
            entries.method_45421(GLOW_SQUID_SEAL);
            entries.method_45421(EGG_SEAL);
            entries.method_45421(RECALLBEAM_SEAL);
            entries.method_45421(RECALLBEAM_GRADIENT_SEAL);
            entries.method_45421(DIRTY_SEAL);
            entries.method_45421(FRONTFLIP_SEAL);
            entries.method_45421(BACKFLIP_SEAL);
            entries.method_45421(JUMPSPIN_SEAL);
            entries.method_45421(SIZEANIM_SEAL);
            entries.method_45421(SNOOZE_SEAL);
            // SQUID_SEAL closes the list. A field declared above but left out of this lambda still
            // has its register call run, but this listener does not add it to the group.
            entries.method_45421(SQUID_SEAL);
        });
    }
}
