/*
 * Adds a listener to the loot-table modify event that, for builtin tables whose key matches one of
 * the listed entity or chest tables, appends extra pools dropping seal items or sticker boxes. The
 * callback compares the table key with a fixed set of keys and a few path-based tests, and each
 * matching branch checks `ModConfig` flags before calling a helper. The helpers turn a base chance
 * into a final one through the `ModConfig` rate methods. Each helper call appends one single-roll
 * pool gated by a random-chance condition, so the pools roll independently and several can drop at
 * once. Only `register` is called from outside; the event then runs the callback for each table as
 * it loads.
 */
package solberel.ball_stickers.loot;

import solberel.ball_stickers.Ball_stickers;
import solberel.ball_stickers.config.ModConfig;
import solberel.ball_stickers.registry.ModItems;

import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.minecraft.class_1299;
import net.minecraft.class_1792;
import net.minecraft.class_219;
import net.minecraft.class_2960;
import net.minecraft.class_39;
import net.minecraft.class_44;
import net.minecraft.class_52;
import net.minecraft.class_55;
import net.minecraft.class_77;

/**
 * Registra modificações em loot tables para adicionar selos e caixas a mobs e baús.
 * Utiliza config para controlar taxas de drop.
 */
public class StickerLootModifier {
    // Taxas de drop para mobs (padrão)
    private static final float LEGENDARY_MOB_DROP = 0.002f; // 0.2% 
    /**
     * Base chances are never used directly: the helpers hand them to a config rate method first.
     * 0.005 is twice `LEGENDARY_MOB_DROP` and half `RARE_MOB_DROP`.
     */
    private static final float EPIC_MOB_DROP = 0.005f;      // 0.5% 
    /**
     * Also the base of the weighted common-seal pool for generic hostile mobs, where it decides
     * whether any seal drops at all, not which one.
     */
    private static final float RARE_MOB_DROP = 0.01f;       // 1%   
    /**
     * Between `RARE` (0.01) and `COMMON` (0.025). A pool at this base, if the config left it
     * unchanged, would pay out about 3 kills in 200.
     */
    private static final float UNCOMMON_MOB_DROP = 0.015f;  // 1.5%  
    /**
     * The highest mob constant. Even so, at the unchanged base one pool drops once in about 40
     * kills.
     */
    private static final float COMMON_MOB_DROP = 0.025f;    // 2.5%  
    
    // Taxas de drop para baús (padrão)
    private static final float LEGENDARY_CHEST = 0.01f; // 1%
    /**
     * Chest constants run three to five times the mob constant of the same tier: here 0.02 against
     * 0.005, `COMMON` 0.08 against 0.025. They go through the chest rate method instead of the mob
     * one.
     */
    private static final float EPIC_CHEST = 0.02f;      // 2%
    /**
     * One shipwreck call halves this to 0.02, the same value as `EPIC_CHEST`.
     */
    private static final float RARE_CHEST = 0.04f;      // 4%
    /**
     * Base of the weighted common-seal pool in village chests, one tier below the 0.08 that
     * dungeon chests pass for the same pool.
     */
    private static final float UNCOMMON_CHEST = 0.06f;  // 6%
    /**
     * At the unchanged base, 0.08 means about 2 chests in 25 for each pool built on it.
     */
    private static final float COMMON_CHEST = 0.08f;    // 8%
    /**
     * Call sites scale this before `getStickerBoxRate` sees it. `×1.5` gives 0.0225, `×2` gives
     * 0.03 and `/2` gives 0.0075, so the box base differs between structure groups.
     */
    private static final float STICKER_BOX_CHEST = 0.015f; // 1.5%
    
    /**
     * Default base for the one-argument mob overload. The generic passive branch passes
     * `LEGENDARY_MOB_DROP` (0.002) instead, half of this.
     */
    private static final float DIRTY_SEAL_MOB = 0.004f;     // 0.4%
    /**
     * Default base for the one-argument chest overload. Village chests pass half of it, 0.0125. It
     * reaches `getDirtySealRate` with the mob flag set to `false`.
     */
    private static final float DIRTY_SEAL_CHEST = 0.025f;   // 2.5%
    
    /**
     * Registra as modificações de loot.
     */
    public static void register() {
        // Registra durante o evento de carregamento da tabela de loot
        LootTableEvents.MODIFY.register((key, tableBuilder, source, registries) -> {
            // A table whose source does not report itself as builtin is returned unchanged. No
            // branch below runs for it, and no config is read for it.
            if (!source.isBuiltin()) return;
            
            // Read once per table. The enable flags in every branch come from this copy, while the
            // helpers call `ModConfig.get()` again for their rates.
            ModConfig config = ModConfig.get();
            // Every branch below tests this one identifier. The branches are separate ifs, not
            // else-ifs, so a key that passes several tests gets the pools of each.
            class_2960 id = key.method_29177();
            
            // MOBS DE FOGO
            
            // Blaze
            if (id.equals(class_1299.field_6099.method_16351().method_29177())) {
                // Tables in the fire group need both the master mob flag and the fire flag.
                // Turning off either one leaves out all six pools this branch adds.
                if (config.enableMobDrops && config.enableFireMobDrops) {
                    // Each call appends its own pool, so the five seal rolls are independent. At
                    // unchanged bases the chance of none dropping is 0.975 × 0.985 × 0.99 × 0.99 ×
                    // 0.998 ≈ 0.94, so about 6% of kills give at least one.
                    addMobStickerDrop(tableBuilder, ModItems.FIRE_SEAL_A, COMMON_MOB_DROP);
                    addMobStickerDrop(tableBuilder, ModItems.FIRE_SEAL_B, UNCOMMON_MOB_DROP);
                    addMobStickerDrop(tableBuilder, ModItems.FIRE_SEAL_C, RARE_MOB_DROP);
                    // Two items can share a base, as `FIRE_SEAL_C` and `FIRE_SEAL_D` do here. They
                    // still roll separately, so both can come from one kill.
                    addMobStickerDrop(tableBuilder, ModItems.FIRE_SEAL_D, RARE_MOB_DROP);
                    addMobStickerDrop(tableBuilder, ModItems.INFERNO_SEAL, LEGENDARY_MOB_DROP);
                    // The one-argument overload is used, so the base is `DIRTY_SEAL_MOB` (0.004)
                    // and the rate goes through the mob case of `getDirtySealRate`.
                    addDirtySealMobDrop(tableBuilder); // Adicionar dirty seal no Blaze
                }
            }
            
            // Magma Cube
            if (id.equals(class_1299.field_6102.method_16351().method_29177())) {
                // Adds two uncommon seals and a dirty seal, three pools in all, under the same
                // fire-group flags as the branch above.
                if (config.enableMobDrops && config.enableFireMobDrops) {
                    addMobStickerDrop(tableBuilder, ModItems.FIRE_SEAL_A, UNCOMMON_MOB_DROP);
                    addMobStickerDrop(tableBuilder, ModItems.SLIME_SEAL, UNCOMMON_MOB_DROP);
                    addDirtySealMobDrop(tableBuilder); // Adicionar dirty seal no Magma Cube
                }
            }
            
            // Strider
            if (id.equals(class_1299.field_23214.method_16351().method_29177())) {
                // Gated by the fire flag. One uncommon pool at 0.015 and one legendary pool at
                // 0.002.
                if (config.enableMobDrops && config.enableFireMobDrops) {
                    addMobStickerDrop(tableBuilder, ModItems.FIRE_SEAL_C, UNCOMMON_MOB_DROP);
                    addMobStickerDrop(tableBuilder, ModItems.NETHER_SEAL, LEGENDARY_MOB_DROP);
                }
            }
            
            // MOBS AQUÁTICOS
            
            // Guardian
            if (id.equals(class_1299.field_6118.method_16351().method_29177())) {
                // Water-group tables need `enableMobDrops` and `enableWaterMobDrops`. Each water
                // branch below repeats this pair.
                if (config.enableMobDrops && config.enableWaterMobDrops) {
                    addMobStickerDrop(tableBuilder, ModItems.FOAMY_SEAL_A, COMMON_MOB_DROP);
                    addMobStickerDrop(tableBuilder, ModItems.FOAMY_SEAL_B, UNCOMMON_MOB_DROP);
                    addMobStickerDrop(tableBuilder, ModItems.GUARDIAN_SEAL, RARE_MOB_DROP);
                    addDirtySealMobDrop(tableBuilder); // Adicionar dirty seal no Guardian
                }
            }
            
            // Elder Guardian
            if (id.equals(class_1299.field_6086.method_16351().method_29177())) {
                if (config.enableMobDrops && config.enableWaterMobDrops) {
                    addMobStickerDrop(tableBuilder, ModItems.FOAMY_SEAL_C, UNCOMMON_MOB_DROP);
                    addMobStickerDrop(tableBuilder, ModItems.FOAMY_SEAL_D, UNCOMMON_MOB_DROP);
                    // A literal 0.08 is used here instead of a named constant. It is sixteen times
                    // `EPIC_MOB_DROP` and the same value as `COMMON_CHEST`, but it still goes
                    // through the mob rate method.
                    addMobStickerDrop(tableBuilder, ModItems.ELDER_GUARDIAN_SEAL, 0.08f);
                    // `GUARDIAN_SEAL` also gets a pool at the same base in another branch. Each
                    // table key gets its own copy of the pool, so the two never interact.
                    addMobStickerDrop(tableBuilder, ModItems.GUARDIAN_SEAL, RARE_MOB_DROP);
                    addMobStickerDrop(tableBuilder, ModItems.LIQUID_SEAL, EPIC_MOB_DROP);
                }
            }
            
            // Drowned
            if (id.equals(class_1299.field_6123.method_16351().method_29177())) {
                if (config.enableMobDrops && config.enableWaterMobDrops) {
                    addMobStickerDrop(tableBuilder, ModItems.FOAMY_SEAL_A, RARE_MOB_DROP);
                    // The same item can get very different bases per table: `GUARDIAN_SEAL` starts
                    // at 0.01 in the two branches above and at 0.002 here.
                    addMobStickerDrop(tableBuilder, ModItems.GUARDIAN_SEAL, LEGENDARY_MOB_DROP);
                    addDirtySealMobDrop(tableBuilder); // Adicionar dirty seal no Drowned
                }
            }
            
            // Squid
            if (id.equals(class_1299.field_6114.method_16351().method_29177())) {
                if (config.enableMobDrops && config.enableWaterMobDrops) {
                    // No dirty seal pool here, unlike some other water branches. Only the two
                    // seals listed are added.
                    addMobStickerDrop(tableBuilder, ModItems.SQUID_SEAL, RARE_MOB_DROP);
                    addMobStickerDrop(tableBuilder, ModItems.FOAMY_SEAL_A, UNCOMMON_MOB_DROP);
                }
            }
            
            // Glow Squid
            if (id.equals(class_1299.field_28402.method_16351().method_29177())) {
                if (config.enableMobDrops && config.enableWaterMobDrops) {
                    addMobStickerDrop(tableBuilder, ModItems.GLOW_SQUID_SEAL, RARE_MOB_DROP);
                    addMobStickerDrop(tableBuilder, ModItems.SQUID_SEAL, UNCOMMON_MOB_DROP);
                }
            }
            
            // Dolphin
            if (id.equals(class_1299.field_6087.method_16351().method_29177())) {
                // Two pools at 0.015 and 0.01. With unchanged rates, a kill gives both at once
                // about 0.015 × 0.01 = 0.015% of the time.
                if (config.enableMobDrops && config.enableWaterMobDrops) {
                    addMobStickerDrop(tableBuilder, ModItems.PARTY_SEAL_A, UNCOMMON_MOB_DROP);
                    addMobStickerDrop(tableBuilder, ModItems.HEART_SEAL_E, RARE_MOB_DROP);
                }
            }
            
            // Axolotl
            if (id.equals(class_1299.field_28315.method_16351().method_29177())) {
                if (config.enableMobDrops && config.enableWaterMobDrops) {
                    // Three pools at uncommon, rare and epic bases. `AFFECTION_SEAL` also appears
                    // at the legendary base in the generic passive branch.
                    addMobStickerDrop(tableBuilder, ModItems.HEART_SEAL_E, UNCOMMON_MOB_DROP);
                    addMobStickerDrop(tableBuilder, ModItems.HEART_SEAL_F, RARE_MOB_DROP);
                    addMobStickerDrop(tableBuilder, ModItems.AFFECTION_SEAL, EPIC_MOB_DROP);
                }
            }
            
            // Turtle
            if (id.equals(class_1299.field_6113.method_16351().method_29177())) {
                if (config.enableMobDrops && config.enableWaterMobDrops) {
                    addMobStickerDrop(tableBuilder, ModItems.FOAMY_SEAL_B, UNCOMMON_MOB_DROP);
                    addMobStickerDrop(tableBuilder, ModItems.NATURE_SEAL, LEGENDARY_MOB_DROP);
                }
            }
            
            // MOBS HOSTIS
            
            // Creepers
            if (id.equals(class_1299.field_6046.method_16351().method_29177())) {
                // Gated by the master mob flag alone, with no group flag, so only `enableMobDrops`
                // can turn off these seven pools.
                if (config.enableMobDrops) {
                    addMobStickerDrop(tableBuilder, ModItems.ELE_SEAL_A, UNCOMMON_MOB_DROP);
                    addMobStickerDrop(tableBuilder, ModItems.ELE_SEAL_B, UNCOMMON_MOB_DROP);
                    addMobStickerDrop(tableBuilder, ModItems.SHOCK_SEAL, RARE_MOB_DROP);
                    addMobStickerDrop(tableBuilder, ModItems.BURST_SEAL, LEGENDARY_MOB_DROP);
                    addMobStickerDrop(tableBuilder, ModItems.SURPRISE_CREEPER_SEAL, LEGENDARY_MOB_DROP);
                    addMobStickerDrop(tableBuilder, ModItems.NOTEBLOCK_CREEPER_SEAL, EPIC_MOB_DROP);
                    addDirtySealMobDrop(tableBuilder); // Adicionar dirty seal no Creeper
                }
            }
            
            // Phantoms
            if (id.equals(class_1299.field_6078.method_16351().method_29177())) {
                // Four pools under the master mob flag only. Two items share each of the uncommon
                // and rare bases.
                if (config.enableMobDrops) {
                    addMobStickerDrop(tableBuilder, ModItems.SMOKE_SEAL_B, UNCOMMON_MOB_DROP);
                    addMobStickerDrop(tableBuilder, ModItems.SMOKE_SEAL_D, UNCOMMON_MOB_DROP);
                    addMobStickerDrop(tableBuilder, ModItems.WHISP_SEAL, RARE_MOB_DROP);
                    addMobStickerDrop(tableBuilder, ModItems.SNOOZE_SEAL, RARE_MOB_DROP);
                }
            }
            
            // Endermen
            if (id.equals(class_1299.field_6091.method_16351().method_29177())) {
                // End-group tables need `enableMobDrops` plus `enableEndMobDrops`. This branch
                // adds four seals and a dirty seal.
                if (config.enableMobDrops && config.enableEndMobDrops) {
                    addMobStickerDrop(tableBuilder, ModItems.MYSTERY_SEAL, RARE_MOB_DROP);
                    addMobStickerDrop(tableBuilder, ModItems.SMOKE_SEAL_B, UNCOMMON_MOB_DROP);
                    addMobStickerDrop(tableBuilder, ModItems.ENDER_PEARL_SEAL, EPIC_MOB_DROP);
                    addMobStickerDrop(tableBuilder, ModItems.END_SEAL, LEGENDARY_MOB_DROP);
                    addDirtySealMobDrop(tableBuilder); // Adicionar dirty seal no Enderman
                }
            }
            
            // Endermites
            if (id.equals(class_1299.field_6128.method_16351().method_29177())) {
                if (config.enableMobDrops && config.enableEndMobDrops) {
                    // A single pool. `ENDER_PEARL_SEAL` starts at 0.01 here but at 0.005 in the
                    // branch above.
                    addMobStickerDrop(tableBuilder, ModItems.ENDER_PEARL_SEAL, RARE_MOB_DROP);
                }
            }
            
            // Shulkers
            if (id.equals(class_1299.field_6109.method_16351().method_29177())) {
                if (config.enableMobDrops && config.enableEndMobDrops) {
                    // Three pools. `END_SEAL` is epic here (0.005) and legendary (0.002) in the
                    // earlier end branch.
                    addMobStickerDrop(tableBuilder, ModItems.MYSTERY_SEAL, UNCOMMON_MOB_DROP);
                    addMobStickerDrop(tableBuilder, ModItems.LINE_SEAL_D, UNCOMMON_MOB_DROP);
                    addMobStickerDrop(tableBuilder, ModItems.END_SEAL, EPIC_MOB_DROP);
                }
            }
            
            // Ender Dragon (Boss)
            if (id.equals(class_1299.field_6116.method_16351().method_29177())) {
                // Boss branches check only `enableBossDrops`, not `enableMobDrops`, so they keep
                // their pools when mob drops are off. Their rates come from `getBossDropRate`.
                if (config.enableBossDrops) {
                    // A base of 1.00 gives a pool that drops on every kill only if
                    // `getBossDropRate` returns 1 or more. The condition takes whatever that
                    // method returns.
                    addBossStickerDrop(tableBuilder, ModItems.TWINKLE_SEAL, 1.00f); 
                    addBossStickerDrop(tableBuilder, ModItems.STAR_SEAL_F, 1.00f);
                    addBossStickerDrop(tableBuilder, ModItems.DRAGONLIGHT_SEAL, 0.50f);
                    addBossStickerDrop(tableBuilder, ModItems.NOTEBLOCK_DRAGON_SEAL, 0.50f);
                    // 0.25 here, against 0.002 and 0.005 for the same item on non-boss tables.
                    // Just after, the gold box pool goes through the boss-box helper with its own
                    // flag and multiplier.
                    addBossStickerDrop(tableBuilder, ModItems.END_SEAL, 0.25f);
                    
                    // Chance de dropar caixa dourada
                    addBossStickerBoxDrop(tableBuilder, ModItems.STICKER_BOX_GOLD, 0.10f);
                }
            }
            
            // MOBS DO NETHER
            
            // Wither Skeleton
            if (id.equals(class_1299.field_6076.method_16351().method_29177())) {
                // Tables in this group are gated by `enableFireMobDrops`; `enableNetherChestLoot`
                // is read only by chest branches.
                if (config.enableMobDrops && config.enableFireMobDrops) {
                    addMobStickerDrop(tableBuilder, ModItems.SMOKE_SEAL_D, UNCOMMON_MOB_DROP);
                    addMobStickerDrop(tableBuilder, ModItems.NOTEBLOCK_WITHER_SKELETON_SEAL, RARE_MOB_DROP);
                    addMobStickerDrop(tableBuilder, ModItems.NETHER_SEAL, EPIC_MOB_DROP);
                    addDirtySealMobDrop(tableBuilder); // Adicionar dirty seal no Wither Skeleton
                }
            }
            
            // Piglin
            if (id.equals(class_1299.field_22281.method_16351().method_29177())) {
                if (config.enableMobDrops && config.enableFireMobDrops) {
                    // `COIN_STICKER` gets 0.015 in this branch and the next one. It also appears
                    // in several chest branches with chest bases.
                    addMobStickerDrop(tableBuilder, ModItems.COIN_STICKER, UNCOMMON_MOB_DROP);
                    addMobStickerDrop(tableBuilder, ModItems.MIDAS_SEAL, RARE_MOB_DROP);
                    addMobStickerDrop(tableBuilder, ModItems.NOTEBLOCK_PIGLIN_SEAL, RARE_MOB_DROP);
                }
            }
            
            // Piglin Brute
            if (id.equals(class_1299.field_25751.method_16351().method_29177())) {
                if (config.enableMobDrops && config.enableFireMobDrops) {
                    addMobStickerDrop(tableBuilder, ModItems.COIN_STICKER, UNCOMMON_MOB_DROP);
                    // `MIDAS_SEAL` starts at 0.005 here and at 0.01 in the branch above, so it is
                    // rarer on this table.
                    addMobStickerDrop(tableBuilder, ModItems.MIDAS_SEAL, EPIC_MOB_DROP);
                }
            }
            
            // Hoglin
            if (id.equals(class_1299.field_21973.method_16351().method_29177())) {
                if (config.enableMobDrops && config.enableFireMobDrops) {
                    // Two pools at epic and legendary bases, gated by the fire flag like the other
                    // branches in this group.
                    addMobStickerDrop(tableBuilder, ModItems.NETHER_SEAL, EPIC_MOB_DROP);
                    addMobStickerDrop(tableBuilder, ModItems.EARTHQUAKE_SEAL, LEGENDARY_MOB_DROP);
                }
            }
            
            // Ghast
            if (id.equals(class_1299.field_6107.method_16351().method_29177())) {
                if (config.enableMobDrops && config.enableFireMobDrops) {
                    // `BURST_SEAL` is rare (0.01) here and legendary (0.002) in the
                    // master-flag-only branch further up.
                    addMobStickerDrop(tableBuilder, ModItems.FIRE_SEAL_D, UNCOMMON_MOB_DROP);
                    addMobStickerDrop(tableBuilder, ModItems.BURST_SEAL, RARE_MOB_DROP);
                    addMobStickerDrop(tableBuilder, ModItems.METEOR_SEAL, LEGENDARY_MOB_DROP);
                }
            }
            
            // BOSSES
            
            // Wither (Boss)
            if (id.equals(class_1299.field_6119.method_16351().method_29177())) {
                if (config.enableBossDrops) {
                    // Four boss pools from 0.5 down to 0.15, plus a black box pool added through
                    // the boss-box helper after them.
                    addBossStickerDrop(tableBuilder, ModItems.LIQUID_SEAL, 0.5f);
                    addBossStickerDrop(tableBuilder, ModItems.SMOKE_SEAL_D, 0.5f);
                    addBossStickerDrop(tableBuilder, ModItems.SHADOW_RISING_SEAL, 0.25f);
                    addBossStickerDrop(tableBuilder, ModItems.BOSS_SEAL, 0.15f);
                    
                    // Chance de dropar caixa preta
                    addBossStickerBoxDrop(tableBuilder, ModItems.STICKER_BOX_BLACK, 0.10f);
                }
            }
            
            // Warden (Boss)
            if (id.equals(class_1299.field_38095.method_16351().method_29177())) {
                if (config.enableBossDrops) {
                    // Boss bases here are much lower than in the other two boss branches, 0.05 to
                    // 0.1, and no box pool follows.
                    addBossStickerDrop(tableBuilder, ModItems.BURST_SEAL, 0.08f);
                    addBossStickerDrop(tableBuilder, ModItems.SMOKE_SEAL_D, 0.1f);
                    addBossStickerDrop(tableBuilder, ModItems.SKULK_SEAL, 0.1f);
                    addBossStickerDrop(tableBuilder, ModItems.SHRIEK_SEAL, 0.08f);
                    addBossStickerDrop(tableBuilder, ModItems.BLINDNESS_SEAL, 0.05f);
                    addBossStickerDrop(tableBuilder, ModItems.SHADOW_RISING_SEAL, 0.05f);
                }
            }
            
            // MOBS UNDEAD ESPECÍFICOS
            
            // Zombie
            if (id.equals(class_1299.field_6051.method_16351().method_29177())) {
                // Undead-group tables need `enableMobDrops` and `enableUndeadMobDrops`. Both seal
                // pools start at 0.01 and a dirty seal pool follows.
                if (config.enableMobDrops && config.enableUndeadMobDrops) {
                    addMobStickerDrop(tableBuilder, ModItems.NOTEBLOCK_ZOMBIE_SEAL, RARE_MOB_DROP);
                    addMobStickerDrop(tableBuilder, ModItems.SMOKE_SEAL_A, RARE_MOB_DROP);
                    addDirtySealMobDrop(tableBuilder); // Adicionar dirty seal no Zombie
                }
            }
            
            // Skeleton
            if (id.equals(class_1299.field_6137.method_16351().method_29177())) {
                if (config.enableMobDrops && config.enableUndeadMobDrops) {
                    addMobStickerDrop(tableBuilder, ModItems.NOTEBLOCK_SKELETON_SEAL, RARE_MOB_DROP);
                    addMobStickerDrop(tableBuilder, ModItems.LINE_SEAL_A, RARE_MOB_DROP);
                    addDirtySealMobDrop(tableBuilder); // Adicionar dirty seal no Skeleton
                }
            }
            
            // Stray
            if (id.equals(class_1299.field_6098.method_16351().method_29177())) {
                if (config.enableMobDrops && config.enableUndeadMobDrops) {
                    // `ICE_AGE_SEAL` is legendary here but epic in the two master-flag-only
                    // branches that follow, so the same item is rarer on this table.
                    addMobStickerDrop(tableBuilder, ModItems.ICE_AGE_SEAL, LEGENDARY_MOB_DROP);
                    addMobStickerDrop(tableBuilder, ModItems.SNOWMAN_SEAL, EPIC_MOB_DROP);
                }
            }
            
            // MOBS REGIONAIS ESPECÍFICOS
            
            // Snow Golem
            if (id.equals(class_1299.field_6047.method_16351().method_29177())) {
                // Gated by the master flag alone, although a passive flag exists and is used by
                // other branches below.
                if (config.enableMobDrops) {
                    addMobStickerDrop(tableBuilder, ModItems.SNOWMAN_SEAL, UNCOMMON_MOB_DROP);
                    addMobStickerDrop(tableBuilder, ModItems.ICE_AGE_SEAL, EPIC_MOB_DROP);
                }
            }
            
            // Polar Bear
            if (id.equals(class_1299.field_6042.method_16351().method_29177())) {
                if (config.enableMobDrops) {
                    addMobStickerDrop(tableBuilder, ModItems.ICE_AGE_SEAL, EPIC_MOB_DROP);
                    addMobStickerDrop(tableBuilder, ModItems.SNOWMAN_SEAL, RARE_MOB_DROP);
                }
            }
            
            // Bee
            if (id.equals(class_1299.field_20346.method_16351().method_29177())) {
                // Passive-group tables need `enableMobDrops` and `enablePassiveMobDrops`. This one
                // gets four flora and nature pools.
                if (config.enableMobDrops && config.enablePassiveMobDrops) {
                    addMobStickerDrop(tableBuilder, ModItems.FLORA_SEAL_A, COMMON_MOB_DROP);
                    addMobStickerDrop(tableBuilder, ModItems.FLORA_SEAL_C, UNCOMMON_MOB_DROP);
                    addMobStickerDrop(tableBuilder, ModItems.FLORA_SEAL_E, UNCOMMON_MOB_DROP);
                    addMobStickerDrop(tableBuilder, ModItems.NATURE_SEAL, LEGENDARY_MOB_DROP);
                }
            }
            
            // Sniffer
            if (id.equals(class_1299.field_42622.method_16351().method_29177())) {
                if (config.enableMobDrops && config.enablePassiveMobDrops) {
                    addMobStickerDrop(tableBuilder, ModItems.FLORA_SEAL_A, UNCOMMON_MOB_DROP);
                    addMobStickerDrop(tableBuilder, ModItems.FLORA_SEAL_C, UNCOMMON_MOB_DROP);
                    addMobStickerDrop(tableBuilder, ModItems.NATURE_SEAL, RARE_MOB_DROP);
                    // `DIG_SEAL` also gets `RARE_CHEST` in a chest branch below. This mob pool
                    // starts four times lower, at 0.01.
                    addMobStickerDrop(tableBuilder, ModItems.DIG_SEAL, RARE_MOB_DROP);
                }
            }
            
            // Frog
            if (id.equals(class_1299.field_37419.method_16351().method_29177())) {
                if (config.enableMobDrops && config.enablePassiveMobDrops) {
                    addMobStickerDrop(tableBuilder, ModItems.SLIME_SEAL, UNCOMMON_MOB_DROP);
                    addMobStickerDrop(tableBuilder, ModItems.NATURE_SEAL, EPIC_MOB_DROP);
                }
            }
            
            // Parrot
            if (id.equals(class_1299.field_6104.method_16351().method_29177())) {
                if (config.enableMobDrops && config.enablePassiveMobDrops) {
                    addMobStickerDrop(tableBuilder, ModItems.NOTEBLOCK_HARP_SEAL, UNCOMMON_MOB_DROP);
                    addMobStickerDrop(tableBuilder, ModItems.NOTEBLOCK_FLUTE_SEAL, UNCOMMON_MOB_DROP);
                    addMobStickerDrop(tableBuilder, ModItems.NOTEBLOCK_GUITAR_SEAL, RARE_MOB_DROP);
                    // `MUSICBOX` has an epic base of 0.005. Its three note-block siblings here
                    // start at 0.015 or 0.01.
                    addMobStickerDrop(tableBuilder, ModItems.MUSICBOX, EPIC_MOB_DROP);
                }
            }
            
            // Allay
            if (id.equals(class_1299.field_38384.method_16351().method_29177())) {
                if (config.enableMobDrops) {
                    // Master flag only. Four pools, two at 0.015 and two at 0.01.
                    addMobStickerDrop(tableBuilder, ModItems.PARTY_SEAL_C, UNCOMMON_MOB_DROP);
                    addMobStickerDrop(tableBuilder, ModItems.STAR_SEAL_E, UNCOMMON_MOB_DROP);
                    addMobStickerDrop(tableBuilder, ModItems.WHISP_SEAL, RARE_MOB_DROP);
                    addMobStickerDrop(tableBuilder, ModItems.MAGIC_SEAL, RARE_MOB_DROP);
                }
            }
            
            // Vex
            if (id.equals(class_1299.field_6059.method_16351().method_29177())) {
                if (config.enableMobDrops) {
                    addMobStickerDrop(tableBuilder, ModItems.WHISP_SEAL, UNCOMMON_MOB_DROP);
                    addMobStickerDrop(tableBuilder, ModItems.MAGIC_SEAL, RARE_MOB_DROP);
                    addMobStickerDrop(tableBuilder, ModItems.DOUBLES_SEAL, LEGENDARY_MOB_DROP);
                }
            }
            
            // Witches
            if (id.equals(class_1299.field_6145.method_16351().method_29177())) {
                if (config.enableMobDrops) {
                    // Master flag only. Four seals plus a dirty seal, five pools added to this
                    // table.
                    addMobStickerDrop(tableBuilder, ModItems.MAGIC_SEAL, UNCOMMON_MOB_DROP);
                    addMobStickerDrop(tableBuilder, ModItems.INSCRIBED_SEAL, UNCOMMON_MOB_DROP);
                    addMobStickerDrop(tableBuilder, ModItems.ENCHANTED_SEAL, RARE_MOB_DROP);
                    addMobStickerDrop(tableBuilder, ModItems.SPOON_SEAL, LEGENDARY_MOB_DROP);
                    addDirtySealMobDrop(tableBuilder); // Adicionar dirty seal na Witch
                }
            }
            
            // Evoker
            if (id.equals(class_1299.field_6090.method_16351().method_29177())) {
                if (config.enableMobDrops) {
                    addMobStickerDrop(tableBuilder, ModItems.MAGIC_SEAL, UNCOMMON_MOB_DROP);
                    addMobStickerDrop(tableBuilder, ModItems.ENCHANTED_SEAL, UNCOMMON_MOB_DROP);
                    addMobStickerDrop(tableBuilder, ModItems.LIBRARY_SEAL, RARE_MOB_DROP);
                }
            }
            
            // Iron Golem
            if (id.equals(class_1299.field_6147.method_16351().method_29177())) {
                if (config.enableMobDrops) {
                    // `HEART_SEAL_A` also appears at 0.01 in the generic passive branch and in the
                    // weighted common lists.
                    addMobStickerDrop(tableBuilder, ModItems.GOLEM_SEAL, UNCOMMON_MOB_DROP);
                    addMobStickerDrop(tableBuilder, ModItems.HEART_SEAL_A, UNCOMMON_MOB_DROP);
                }
            }
            
            // Slime
            if (id.equals(class_1299.field_6069.method_16351().method_29177())) {
                if (config.enableMobDrops) {
                    // The only seal pool here uses `COMMON_MOB_DROP`, 0.025, the highest mob
                    // constant.
                    addMobStickerDrop(tableBuilder, ModItems.SLIME_SEAL, COMMON_MOB_DROP);
                    addDirtySealMobDrop(tableBuilder); // Adicionar dirty seal no Slime
                }
            }
            
            // Chicken
            if (id.equals(class_1299.field_6132.method_16351().method_29177())) {
                if (config.enableMobDrops && config.enablePassiveMobDrops) {
                    // Passive flag group. One epic and one legendary pool, with no rare or common
                    // entries.
                    addMobStickerDrop(tableBuilder, ModItems.CHICKEN_JOCKEY_SEAL, EPIC_MOB_DROP);
                    addMobStickerDrop(tableBuilder, ModItems.EGG_SEAL, LEGENDARY_MOB_DROP);
                }
            }
            
            // Breeze
            if (id.equals(class_1299.field_47244.method_16351().method_29177())) {
                if (config.enableMobDrops) {
                    // Master flag only. Two pools at 0.015 and 0.01.
                    addMobStickerDrop(tableBuilder, ModItems.GUST_SEAL, UNCOMMON_MOB_DROP);
                    addMobStickerDrop(tableBuilder, ModItems.JUMPSPIN_SEAL, RARE_MOB_DROP);
                }
            }
            
            // MOBS PASSIVOS COMUNS
            
            // Vacas, porcos, ovelhas, etc.
            if (isPassiveMob(id)) {
                // `isPassiveMob` reads only the path text, so this test runs on every builtin
                // table reaching this point, not just entity tables.
                if (config.enableMobDrops && config.enablePassiveMobDrops) {
                    // Usar taxas reduzidas para mobs comuns
                    addMobStickerDrop(tableBuilder, ModItems.HEART_SEAL_A, RARE_MOB_DROP);
                    // `STAR_SEAL_A` at 0.01, alongside a `HEART_SEAL_A` pool at the same base. The
                    // next line adds a legendary seal at 0.002.
                    addMobStickerDrop(tableBuilder, ModItems.STAR_SEAL_A, RARE_MOB_DROP);
                    addMobStickerDrop(tableBuilder, ModItems.AFFECTION_SEAL, LEGENDARY_MOB_DROP);
                    // Passing `LEGENDARY_MOB_DROP` selects the two-argument overload, so the dirty
                    // seal starts at 0.002 here, half the 0.004 other mob tables get.
                    addDirtySealMobDrop(tableBuilder, LEGENDARY_MOB_DROP); // Dirty Seal raro em mobs passivos
                }
            }
            
            // MOBS HOSTIS COMUNS
            
            if (isGenericHostileMob(id)) {
                // Adds two pools to any table passing `isGenericHostileMob`. One picks a seal by
                // weight from the common list at a 0.01 base; the other is a dirty seal at the
                // 0.004 default.
                if (config.enableMobDrops) {
                    // Adiciona um drop genérico para mobs comuns
                    addRandomCommonSeal(tableBuilder, RARE_MOB_DROP);
                    // The one-argument overload again, so `DIRTY_SEAL_MOB` is the base.
                    addDirtySealMobDrop(tableBuilder);
                }
            }
            
            // Loot de Baús
            
            // Baús de ruínas oceânicas
            if (isOceanRuinChest(id)) {
                // Chest branches need `enableChestLoot` plus a structure-group flag. This one
                // covers both keys accepted by `isOceanRuinChest`.
                if (config.enableChestLoot && config.enableOceanChestLoot) {
                    // Selos aquáticos
                    addChestStickerDrop(tableBuilder, ModItems.FOAMY_SEAL_A, COMMON_CHEST);
                    // Two common pools at 0.08 each. At unchanged rates a chest holds both about
                    // 0.08 × 0.08 = 0.64% of the time.
                    addChestStickerDrop(tableBuilder, ModItems.FOAMY_SEAL_B, COMMON_CHEST);
                    addChestStickerDrop(tableBuilder, ModItems.FOAMY_SEAL_C, UNCOMMON_CHEST);
                    addChestStickerDrop(tableBuilder, ModItems.FOAMY_SEAL_D, UNCOMMON_CHEST);
                    // Rare pools at 0.04. After the next pool, a legendary `LIQUID_SEAL` pool at
                    // 0.01 follows.
                    addChestStickerDrop(tableBuilder, ModItems.GUARDIAN_SEAL, RARE_CHEST);
                    addChestStickerDrop(tableBuilder, ModItems.SQUID_SEAL, RARE_CHEST);
                    // Também chance de dropar um Liquid Seal
                    addChestStickerDrop(tableBuilder, ModItems.LIQUID_SEAL, LEGENDARY_CHEST);
                    // Adicionar chance de dropar dirty seal no baú do oceano
                    addDirtySealChestDrop(tableBuilder);
                    
                    // Adicionar chance de dropar caixa de stickers
                    addRandomStickerBox(tableBuilder, STICKER_BOX_CHEST);
                }
            }
            
            // Baús de naufrágio
            if (isShipwreckChest(id)) {
                // Shared by the three shipwreck keys through `isShipwreckChest`, under the same
                // ocean flag as the ruins.
                if (config.enableChestLoot && config.enableOceanChestLoot) {
                    // Selos aquáticos comuns
                    addChestStickerDrop(tableBuilder, ModItems.FOAMY_SEAL_A, UNCOMMON_CHEST);
                    addChestStickerDrop(tableBuilder, ModItems.FOAMY_SEAL_B, UNCOMMON_CHEST);
                    addChestStickerDrop(tableBuilder, ModItems.BARREL_SEAL, RARE_CHEST);
                    // After this rare pool, the `SQUID_SEAL` pool uses `RARE_CHEST / 2` = 0.02
                    // before the chest rate method.
                    addChestStickerDrop(tableBuilder, ModItems.COIN_STICKER, RARE_CHEST);
                    // Chance remota de encontrar selos mais raros
                    addChestStickerDrop(tableBuilder, ModItems.SQUID_SEAL, RARE_CHEST / 2);
                    // Adicionar chance de dropar dirty seal nos baús de naufrágio
                    addDirtySealChestDrop(tableBuilder);
                    
                    // Adicionar chance de dropar caixa de stickers
                    addRandomStickerBox(tableBuilder, STICKER_BOX_CHEST);
                }
            }
            
            // Baú de tesouro enterrado
            if (id.equals(class_39.field_251.method_29177())) {
                // Ocean flag, not dungeon flag. The box pool here starts at `STICKER_BOX_CHEST ×
                // 1.5` = 0.0225.
                if (config.enableChestLoot && config.enableOceanChestLoot) {
                    // Selos especiais
                    addChestStickerDrop(tableBuilder, ModItems.COIN_STICKER, UNCOMMON_CHEST);
                    addChestStickerDrop(tableBuilder, ModItems.STAR_SEAL_E, UNCOMMON_CHEST);
                    addChestStickerDrop(tableBuilder, ModItems.MIDAS_SEAL, RARE_CHEST);
                    addChestStickerDrop(tableBuilder, ModItems.FOAMY_SEAL_D, UNCOMMON_CHEST);
                    // Adicionar chance de dropar dirty seal
                    addDirtySealChestDrop(tableBuilder);
                    
                    // Adicionar chance de dropar caixa de stickers
                    addRandomStickerBox(tableBuilder, STICKER_BOX_CHEST * 1.5f);
                }
            }
            
            // Baús de dungeons
            if (id.equals(class_39.field_356.method_29177())) {
                // Dungeon flag. Besides the fixed seals, a weighted common pool at 0.08 picks one
                // of the twelve common seals when its chance passes.
                if (config.enableChestLoot && config.enableDungeonChestLoot) {
                    // Selos comuns
                    addRandomCommonSealChest(tableBuilder, COMMON_CHEST);
                    // Selos específicos
                    addChestStickerDrop(tableBuilder, ModItems.SMOKE_SEAL_A, UNCOMMON_CHEST);
                    addChestStickerDrop(tableBuilder, ModItems.MYSTERY_SEAL, RARE_CHEST);
                    // Adicionar chance de dropar dirty seal nos baús de dungeon
                    addDirtySealChestDrop(tableBuilder);
                    
                    // Adicionar chance de dropar caixa de stickers
                    addRandomStickerBox(tableBuilder, STICKER_BOX_CHEST);
                }
            }
            
            // Baús de minas abandonadas
            if (id.equals(class_39.field_472.method_29177())) {
                // `BARREL_SEAL` gets `EPIC_CHEST` 0.02 here and `RARE_CHEST` 0.04 in the shipwreck
                // branch.
                if (config.enableChestLoot && config.enableDungeonChestLoot) {
                    addChestStickerDrop(tableBuilder, ModItems.DIG_SEAL, RARE_CHEST);
                    addChestStickerDrop(tableBuilder, ModItems.COIN_STICKER, UNCOMMON_CHEST);
                    addChestStickerDrop(tableBuilder, ModItems.SMOKE_SEAL_C, UNCOMMON_CHEST);
                    addChestStickerDrop(tableBuilder, ModItems.BARREL_SEAL, EPIC_CHEST);
                    // Adicionar chance de dropar dirty seal
                    addDirtySealChestDrop(tableBuilder);
                    
                    // Adicionar chance de dropar caixa de stickers
                    addRandomStickerBox(tableBuilder, STICKER_BOX_CHEST);
                }
            }
            
            // Baús de fortaleza
            if (isStrongholdChest(id)) {
                // One branch for the three stronghold keys. The box base here is 0.0225, higher
                // than the default 0.015.
                if (config.enableChestLoot && config.enableDungeonChestLoot) {
                    addChestStickerDrop(tableBuilder, ModItems.MYSTERY_SEAL, UNCOMMON_CHEST);
                    addChestStickerDrop(tableBuilder, ModItems.ENDER_PEARL_SEAL, RARE_CHEST);
                    addChestStickerDrop(tableBuilder, ModItems.LIBRARY_SEAL, RARE_CHEST);
                    addChestStickerDrop(tableBuilder, ModItems.ENCHANTED_SEAL, UNCOMMON_CHEST);
                    // Chance menor para ender seal
                    addChestStickerDrop(tableBuilder, ModItems.END_SEAL, EPIC_CHEST);
                    // Adicionar chance de dropar dirty seal
                    addDirtySealChestDrop(tableBuilder);
                    
                    // Adicionar chance de dropar caixa de stickers
                    addRandomStickerBox(tableBuilder, STICKER_BOX_CHEST * 1.5f);
                }
            }
            
            // Baús de pirâmides do deserto
            if (id.equals(class_39.field_885.method_29177())) {
                // Five seal pools plus dirty seal and box, all under the dungeon flag.
                if (config.enableChestLoot && config.enableDungeonChestLoot) {
                    addChestStickerDrop(tableBuilder, ModItems.FIRE_SEAL_A, UNCOMMON_CHEST);
                    addChestStickerDrop(tableBuilder, ModItems.COIN_STICKER, UNCOMMON_CHEST);
                    addChestStickerDrop(tableBuilder, ModItems.MIDAS_SEAL, RARE_CHEST);
                    addChestStickerDrop(tableBuilder, ModItems.BURST_SEAL, RARE_CHEST);
                    addChestStickerDrop(tableBuilder, ModItems.INSCRIBED_SEAL, UNCOMMON_CHEST);
                    // Adicionar chance de dropar dirty seal
                    addDirtySealChestDrop(tableBuilder);
                    
                    // Adicionar chance de dropar caixa de stickers
                    addRandomStickerBox(tableBuilder, STICKER_BOX_CHEST);
                }
            }
            
            // Baús de templos da selva
            if (id.equals(class_39.field_803.method_29177())) {
                // Dungeon flag again. Four uncommon pools at 0.06 and one rare at 0.04.
                if (config.enableChestLoot && config.enableDungeonChestLoot) {
                    addChestStickerDrop(tableBuilder, ModItems.FLORA_SEAL_A, UNCOMMON_CHEST);
                    addChestStickerDrop(tableBuilder, ModItems.FLORA_SEAL_C, UNCOMMON_CHEST);
                    addChestStickerDrop(tableBuilder, ModItems.NATURE_SEAL, RARE_CHEST);
                    addChestStickerDrop(tableBuilder, ModItems.INSCRIBED_SEAL, UNCOMMON_CHEST);
                    addChestStickerDrop(tableBuilder, ModItems.COIN_STICKER, UNCOMMON_CHEST);
                    // Adicionar chance de dropar dirty seal
                    addDirtySealChestDrop(tableBuilder);
                    
                    // Adicionar chance de dropar caixa de stickers
                    addRandomStickerBox(tableBuilder, STICKER_BOX_CHEST);
                }
            }
            
            // Baús de fortaleza do nether
            if (id.equals(class_39.field_615.method_29177())) {
                // Nether chest flag. `INFERNO_SEAL` starts at 0.02 here but at 0.002 in the mob
                // branch that adds it.
                if (config.enableChestLoot && config.enableNetherChestLoot) {
                    addChestStickerDrop(tableBuilder, ModItems.FIRE_SEAL_C, UNCOMMON_CHEST);
                    addChestStickerDrop(tableBuilder, ModItems.FIRE_SEAL_D, UNCOMMON_CHEST);
                    addChestStickerDrop(tableBuilder, ModItems.SMOKE_SEAL_D, UNCOMMON_CHEST);
                    addChestStickerDrop(tableBuilder, ModItems.NETHER_SEAL, RARE_CHEST);
                    addChestStickerDrop(tableBuilder, ModItems.INFERNO_SEAL, EPIC_CHEST);
                    // Adicionar chance de dropar dirty seal
                    addDirtySealChestDrop(tableBuilder);
                    
                    // Adicionar chance de dropar caixa de stickers
                    addRandomStickerBox(tableBuilder, STICKER_BOX_CHEST);
                }
            }
            
            // Baús de bastião
            if (isBastionChest(id)) {
                // Covers the four keys accepted by `isBastionChest`. `COIN_STICKER` takes the top
                // chest base, 0.08.
                if (config.enableChestLoot && config.enableNetherChestLoot) {
                    addChestStickerDrop(tableBuilder, ModItems.COIN_STICKER, COMMON_CHEST);
                    addChestStickerDrop(tableBuilder, ModItems.MIDAS_SEAL, UNCOMMON_CHEST);
                    addChestStickerDrop(tableBuilder, ModItems.NETHER_SEAL, RARE_CHEST);
                    addChestStickerDrop(tableBuilder, ModItems.NOTEBLOCK_PIGLIN_SEAL, UNCOMMON_CHEST);
                    // Adicionar chance de dropar dirty seal
                    addDirtySealChestDrop(tableBuilder);
                    
                    // Adicionar chance de dropar caixa de stickers
                    addRandomStickerBox(tableBuilder, STICKER_BOX_CHEST * 1.5f);
                }
            }
            
            // Baús exclusivos da cidade do End
            if (id.equals(class_39.field_274.method_29177())) {
                // End chest flag. Seven seal pools, the most of any chest branch here, and a box
                // base of 0.03.
                if (config.enableChestLoot && config.enableEndChestLoot) {
                    addChestStickerDrop(tableBuilder, ModItems.ENDER_PEARL_SEAL, UNCOMMON_CHEST);
                    addChestStickerDrop(tableBuilder, ModItems.END_SEAL, UNCOMMON_CHEST);
                    addChestStickerDrop(tableBuilder, ModItems.DRAGONLIGHT_SEAL, RARE_CHEST);
                    addChestStickerDrop(tableBuilder, ModItems.STAR_SEAL_F, UNCOMMON_CHEST);
                    addChestStickerDrop(tableBuilder, ModItems.TWINKLE_SEAL, RARE_CHEST);
                    addChestStickerDrop(tableBuilder, ModItems.DOUBLES_SEAL, EPIC_CHEST);
                    addChestStickerDrop(tableBuilder, ModItems.NOTEBLOCK_DRAGON_SEAL, RARE_CHEST);
                    // Adicionar chance de dropar dirty seal
                    addDirtySealChestDrop(tableBuilder);
                    
                    // Adicionar chance de dropar caixa de stickers
                    addRandomStickerBox(tableBuilder, STICKER_BOX_CHEST * 2);
                }
            }
            
            // Baús de vila
            if (isVillageChest(id)) {
                // Village flag. The weighted common pool starts at 0.06, the dirty seal at 0.0125
                // and the box at 0.0075, each lower than the dungeon branch.
                if (config.enableChestLoot && config.enableVillageChestLoot) {
                    // Same weighted list as the dungeon branch but with `UNCOMMON_CHEST`. At
                    // unchanged rates `HEART_SEAL_A` comes from this pool with chance 0.06 × 10/94
                    // ≈ 0.64%, and its own pool next adds another 0.06.
                    addRandomCommonSealChest(tableBuilder, UNCOMMON_CHEST);
                    addChestStickerDrop(tableBuilder, ModItems.HEART_SEAL_A, UNCOMMON_CHEST);
                    addChestStickerDrop(tableBuilder, ModItems.PARTY_SEAL_A, RARE_CHEST);
                    // Adicionar chance de dropar dirty seal
                    addDirtySealChestDrop(tableBuilder, DIRTY_SEAL_CHEST / 2);
                    
                    // Adicionar chance de dropar caixa de stickers
                    addRandomStickerBox(tableBuilder, STICKER_BOX_CHEST / 2);
                }
            }
            
            // Baús de postos avançados de saqueadores
            if (id.equals(class_39.field_16593.method_29177())) {
                // Dungeon flag. Three seal pools, a dirty seal and a box at the default 0.015.
                if (config.enableChestLoot && config.enableDungeonChestLoot) {
                    addChestStickerDrop(tableBuilder, ModItems.SHOCK_SEAL, UNCOMMON_CHEST);
                    addChestStickerDrop(tableBuilder, ModItems.ELE_SEAL_C, UNCOMMON_CHEST);
                    addChestStickerDrop(tableBuilder, ModItems.BURST_SEAL, RARE_CHEST);
                    // Adicionar chance de dropar dirty seal
                    addDirtySealChestDrop(tableBuilder);
                    
                    // Adicionar chance de dropar caixa de stickers
                    addRandomStickerBox(tableBuilder, STICKER_BOX_CHEST);
                }
            }
            
            // Baús de mansões
            if (id.equals(class_39.field_484.method_29177())) {
                // Five seal pools. The box base is 0.0225 here, as in the stronghold branch.
                if (config.enableChestLoot && config.enableDungeonChestLoot) {
                    addChestStickerDrop(tableBuilder, ModItems.MAGIC_SEAL, UNCOMMON_CHEST);
                    addChestStickerDrop(tableBuilder, ModItems.ENCHANTED_SEAL, UNCOMMON_CHEST);
                    addChestStickerDrop(tableBuilder, ModItems.LIBRARY_SEAL, RARE_CHEST);
                    addChestStickerDrop(tableBuilder, ModItems.CANDLES_SEAL, UNCOMMON_CHEST);
                    addChestStickerDrop(tableBuilder, ModItems.MYSTERY_SEAL, UNCOMMON_CHEST);
                    // Adicionar chance de dropar dirty seal
                    addDirtySealChestDrop(tableBuilder);
                    
                    // Adicionar chance de dropar caixa de stickers
                    addRandomStickerBox(tableBuilder, STICKER_BOX_CHEST * 1.5f);
                }
            }
            
            // Baús de cidade ancestral
            if (id.equals(class_39.field_38438.method_29177())) {
                // `SMOKE_SEAL_D` gets `COMMON_CHEST` 0.08 here, the top chest tier. The box pool
                // starts at 0.03.
                if (config.enableChestLoot && config.enableDungeonChestLoot) {
                    addChestStickerDrop(tableBuilder, ModItems.SKULK_SEAL, UNCOMMON_CHEST);
                    addChestStickerDrop(tableBuilder, ModItems.SHRIEK_SEAL, UNCOMMON_CHEST);
                    addChestStickerDrop(tableBuilder, ModItems.BLINDNESS_SEAL, UNCOMMON_CHEST);
                    addChestStickerDrop(tableBuilder, ModItems.SHADOW_RISING_SEAL, RARE_CHEST);
                    addChestStickerDrop(tableBuilder, ModItems.SMOKE_SEAL_D, COMMON_CHEST);
                    addChestStickerDrop(tableBuilder, ModItems.BURST_SEAL, RARE_CHEST);
                    // Adicionar chance de dropar dirty seal
                    addDirtySealChestDrop(tableBuilder);
                    
                    // Adicionar chance de dropar caixa de stickers
                    addRandomStickerBox(tableBuilder, STICKER_BOX_CHEST * 2);
                }
            }
            
            // Caixa de gelo da cidade ancestral
            if (id.equals(class_39.field_38439.method_29177())) {
                // Only three seal pools. This branch adds neither a dirty seal nor a box pool.
                if (config.enableChestLoot && config.enableDungeonChestLoot) {
                    addChestStickerDrop(tableBuilder, ModItems.ICE_AGE_SEAL, RARE_CHEST);
                    addChestStickerDrop(tableBuilder, ModItems.SNOWMAN_SEAL, UNCOMMON_CHEST);
                    addChestStickerDrop(tableBuilder, ModItems.SKULK_SEAL, UNCOMMON_CHEST);
                }
            }
            
            // Trial Chambers
            if (isTrialChambersChest(id)) {
                // Gated by `enableTrialChambersLoot` rather than the dungeon flag, for the twelve
                // keys `isTrialChambersChest` accepts.
                if (config.enableChestLoot && config.enableTrialChambersLoot) {
                    addChestStickerDrop(tableBuilder, ModItems.GUST_SEAL, UNCOMMON_CHEST);
                    addChestStickerDrop(tableBuilder, ModItems.BURST_SEAL, RARE_CHEST);
                    addChestStickerDrop(tableBuilder, ModItems.PARTY_SEAL_C, UNCOMMON_CHEST);
                    addChestStickerDrop(tableBuilder, ModItems.JUMPSPIN_SEAL, RARE_CHEST);
                    // Adicionar chance de dropar dirty seal
                    addDirtySealChestDrop(tableBuilder);
                    
                    // Adicionar chance de dropar caixa de stickers
                    addRandomStickerBox(tableBuilder, STICKER_BOX_CHEST);
                }
            }
            
            // Baús de iglu
            if (id.equals(class_39.field_662.method_29177())) {
                // Two seal pools and a dirty seal, with no box pool.
                if (config.enableChestLoot && config.enableDungeonChestLoot) {
                    addChestStickerDrop(tableBuilder, ModItems.SNOWMAN_SEAL, UNCOMMON_CHEST);
                    addChestStickerDrop(tableBuilder, ModItems.ICE_AGE_SEAL, RARE_CHEST);
                    // Adicionar chance de dropar dirty seal
                    addDirtySealChestDrop(tableBuilder);
                }
            }
            
            // Baús de portais em ruínas
            if (id.equals(class_39.field_24050.method_29177())) {
                // Nether chest flag. Four seal pools and a dirty seal, with no box pool.
                if (config.enableChestLoot && config.enableNetherChestLoot) {
                    addChestStickerDrop(tableBuilder, ModItems.FIRE_SEAL_A, UNCOMMON_CHEST);
                    addChestStickerDrop(tableBuilder, ModItems.NETHER_SEAL, EPIC_CHEST);
                    addChestStickerDrop(tableBuilder, ModItems.COIN_STICKER, UNCOMMON_CHEST);
                    addChestStickerDrop(tableBuilder, ModItems.ENDER_PEARL_SEAL, RARE_CHEST);
                    // Adicionar chance de dropar dirty seal
                    addDirtySealChestDrop(tableBuilder);
                }
            }
        });
        
        // Logged when `register` runs, before any table has passed through the callback, so it
        // says nothing about which tables were changed.
        Ball_stickers.LOGGER.info("Registered seal loot table modifications for mobs and chests");
    }
    
    /**
     * Adiciona um drop de selo em mob, usando a taxa de drop de mobs da configuração.
     */
    private static void addMobStickerDrop(class_52.class_53 tableBuilder, class_1792 sticker, float baseChance) {
        // The base is only a starting value: `getMobDropRate` turns it into the final chance. If
        // that result is zero or negative, no pool is added and the table stays as it was.
        float chance = ModConfig.get().getMobDropRate(baseChance);
        if (chance > 0) { // Adiciona o item apenas se a chance final for maior que zero
            // One pool with a constant single roll and one entry for the item, gated by a
            // random-chance condition. It yields the item or nothing, independently of the table's
            // other pools.
            tableBuilder.method_336(class_55.method_347()
                .method_352(class_44.method_32448(1.0f))
                .method_351(class_77.method_411(sticker))
                .method_356(class_219.method_932(chance)));
        }
    }

    /**
     * Adiciona um drop de selo em baú, usando a taxa de loot de baús da configuração.
     */
    private static void addChestStickerDrop(class_52.class_53 tableBuilder, class_1792 sticker, float baseChance) {
        // Same shape as the mob helper but scaled by `getChestLootRate`, so chest and mob rates
        // can be tuned apart.
        float chance = ModConfig.get().getChestLootRate(baseChance);
        if (chance > 0) { // Adiciona o item apenas se a chance final for maior que zero
            // The pool adds at most one of the item per chest, whatever the base.
            tableBuilder.method_336(class_55.method_347()
                .method_352(class_44.method_32448(1.0f))
                .method_351(class_77.method_411(sticker))
                .method_356(class_219.method_932(chance)));
        }
    }

    /**
     * Adiciona um drop de selo de boss, usando a taxa de drop de bosses da configuração.
     */
    private static void addBossStickerDrop(class_52.class_53 tableBuilder, class_1792 sticker, float baseChance) {
        // Scaled by `getBossDropRate`. Boss seals and boss boxes share this method, but boxes are
        // then multiplied further.
        float chance = ModConfig.get().getBossDropRate(baseChance);
        if (chance > 0) { // Adiciona o item apenas se a chance final for maior que zero
            tableBuilder.method_336(class_55.method_347()
                .method_352(class_44.method_32448(1.0f))
                .method_351(class_77.method_411(sticker))
                .method_356(class_219.method_932(chance)));
        }
    }
    
    /**
     * Adiciona chance de drop de caixas de boss
     */
    private static void addBossStickerBoxDrop(class_52.class_53 tableBuilder, class_1792 stickerBox, float baseChance) {
        // Unlike the other helpers, this one reads a flag itself and returns before any rate work
        // when `enableStickerBoxDrops` is off.
        ModConfig config = ModConfig.get();
        if (!config.enableStickerBoxDrops) return;
        
        // Example: if `getBossDropRate` returned 0.10 unchanged and `stickerBoxMultiplier` were
        // 2.0, the next line would make the chance 0.20.
        float chance = config.getBossDropRate(baseChance);
        chance *= config.stickerBoxMultiplier; // Aplicar multiplicador de caixa
        
        // Checked after the multiplier, so a multiplier of zero also skips the pool.
        if (chance > 0) {
            // The condition gets `min(1.0, chance)`, so a product such as 0.10 × 15 = 1.5 is
            // passed on as 1.0.
            tableBuilder.method_336(class_55.method_347()
                .method_352(class_44.method_32448(1.0f))
                .method_351(class_77.method_411(stickerBox))
                .method_356(class_219.method_932(Math.min(1.0f, chance))));
        }
    }
    
    /**
     * Adiciona chance de drop de dirty seal em mobs (taxa padrão)
     */
    private static void addDirtySealMobDrop(class_52.class_53 tableBuilder) {
        // Delegates with `DIRTY_SEAL_MOB`, 0.004, so callers without a base all share one default.
        addDirtySealMobDrop(tableBuilder, DIRTY_SEAL_MOB);
    }
    
    /**
     * Adiciona chance de drop de dirty seal em mobs com taxa personalizada
     */
    private static void addDirtySealMobDrop(class_52.class_53 tableBuilder, float baseChance) {
        // `true` marks the mob case for `getDirtySealRate`; the chest overload passes `false` with
        // the same shape of pool.
        float chance = ModConfig.get().getDirtySealRate(baseChance, true);
        
        if (chance > 0) {
            // The item is fixed to `DIRTY_SEAL`. Otherwise the pool matches the single-item
            // helpers above.
            tableBuilder.method_336(class_55.method_347()
                .method_352(class_44.method_32448(1.0f))
                .method_351(class_77.method_411(ModItems.DIRTY_SEAL))
                .method_356(class_219.method_932(chance)));
        }
    }
    
    /**
     * Adiciona chance de drop de dirty seal em baús (taxa padrão)
     */
    private static void addDirtySealChestDrop(class_52.class_53 tableBuilder) {
        // Delegates with `DIRTY_SEAL_CHEST`, 0.025.
        addDirtySealChestDrop(tableBuilder, DIRTY_SEAL_CHEST);
    }
    
    /**
     * Adiciona chance de drop de dirty seal em baús com taxa personalizada
     */
    private static void addDirtySealChestDrop(class_52.class_53 tableBuilder, float baseChance) {
        // `false` marks the chest case, so chest and mob dirty-seal rates can differ for the same
        // base.
        float chance = ModConfig.get().getDirtySealRate(baseChance, false);
        
        if (chance > 0) {
            tableBuilder.method_336(class_55.method_347()
                .method_352(class_44.method_32448(1.0f))
                .method_351(class_77.method_411(ModItems.DIRTY_SEAL))
                .method_356(class_219.method_932(chance)));
        }
    }
    
    /**
     * Método para adicionar uma chance aleatória de um selo comum em vez de um específico.
     */
    private static void addRandomCommonSeal(class_52.class_53 tableBuilder, float baseChance) {
        // Aplicar a configuração de taxa
        float chance = ModConfig.get().getMobDropRate(baseChance);
        // The chance gates the whole pool; one entry is picked by weight only after it passes. The
        // weights total 94, so `HEART_SEAL_A` gets 10/94 ≈ 10.6% of successful rolls and
        // `LINE_SEAL_A` 5/94 ≈ 5.3%. At the 0.01 base with rates unchanged, `HEART_SEAL_A` drops
        // about 0.1% of the time.
        if (chance > 0) {
            // Each share is weight over the total, so changing or adding one entry shifts all the
            // others. An extra entry of weight 6 would make the total 100.
            tableBuilder.method_336(class_55.method_347()
                .method_352(class_44.method_32448(1.0f))
                .method_351(class_77.method_411(ModItems.HEART_SEAL_A).method_437(10))
                .method_351(class_77.method_411(ModItems.HEART_SEAL_B).method_437(10))
                .method_351(class_77.method_411(ModItems.STAR_SEAL_A).method_437(10))
                .method_351(class_77.method_411(ModItems.STAR_SEAL_B).method_437(10))
                .method_351(class_77.method_411(ModItems.FIRE_SEAL_A).method_437(8))
                .method_351(class_77.method_411(ModItems.FOAMY_SEAL_A).method_437(8))
                .method_351(class_77.method_411(ModItems.SMOKE_SEAL_A).method_437(6))
                .method_351(class_77.method_411(ModItems.PARTY_SEAL_A).method_437(8))
                .method_351(class_77.method_411(ModItems.FLORA_SEAL_A).method_437(8))
                .method_351(class_77.method_411(ModItems.LINE_SEAL_A).method_437(5))
                .method_351(class_77.method_411(ModItems.ELE_SEAL_A).method_437(5))
                .method_351(class_77.method_411(ModItems.SLIME_SEAL).method_437(6))
                .method_356(class_219.method_932(chance)));
        }
    }
    
    /**
     * Versão para baús que usa a taxa de loot de baús
     */
    private static void addRandomCommonSealChest(class_52.class_53 tableBuilder, float baseChance) {
        // Aplicar a configuração de taxa de baús
        float chance = ModConfig.get().getChestLootRate(baseChance);
        // Same entries and weights as the mob version, but scaled by `getChestLootRate`. At the
        // dungeon base of 0.08 with rates unchanged, a chest holds `HEART_SEAL_A` from this pool
        // with chance 0.08 × 10/94 ≈ 0.85%.
        if (chance > 0) {
            // The two weighted lists are separate copies; editing one leaves the other as it was.
            tableBuilder.method_336(class_55.method_347()
                .method_352(class_44.method_32448(1.0f))
                .method_351(class_77.method_411(ModItems.HEART_SEAL_A).method_437(10))
                .method_351(class_77.method_411(ModItems.HEART_SEAL_B).method_437(10))
                .method_351(class_77.method_411(ModItems.STAR_SEAL_A).method_437(10))
                .method_351(class_77.method_411(ModItems.STAR_SEAL_B).method_437(10))
                .method_351(class_77.method_411(ModItems.FIRE_SEAL_A).method_437(8))
                .method_351(class_77.method_411(ModItems.FOAMY_SEAL_A).method_437(8))
                .method_351(class_77.method_411(ModItems.SMOKE_SEAL_A).method_437(6))
                .method_351(class_77.method_411(ModItems.PARTY_SEAL_A).method_437(8))
                .method_351(class_77.method_411(ModItems.FLORA_SEAL_A).method_437(8))
                .method_351(class_77.method_411(ModItems.LINE_SEAL_A).method_437(5))
                .method_351(class_77.method_411(ModItems.ELE_SEAL_A).method_437(5))
                .method_351(class_77.method_411(ModItems.SLIME_SEAL).method_437(6))
                .method_356(class_219.method_932(chance)));
        }
    }
    
    /**
     * Método para adicionar uma chance de drop de caixa de stickers aleatória.
     */
    private static void addRandomStickerBox(class_52.class_53 tableBuilder, float baseChance) {
        // Aplicar a configuração de taxa de caixas de stickers
        float chance = ModConfig.get().getStickerBoxRate(baseChance);
        // Weights total 90: each of the five colours gets 15/90 ≈ 16.7%, black 10/90 ≈ 11.1% and
        // gold 5/90 ≈ 5.6%. At the plain 0.015 base with the rate unchanged, a chest yields a gold
        // box about 0.015 × 5/90 ≈ 0.083% of the time.
        if (chance > 0) {
            // One box at most per chest from this pool. This helper reads no enable flag itself,
            // unlike the boss-box helper.
            tableBuilder.method_336(class_55.method_347()
                .method_352(class_44.method_32448(1.0f))
                .method_351(class_77.method_411(ModItems.STICKER_BOX_RED).method_437(15))
                .method_351(class_77.method_411(ModItems.STICKER_BOX_YELLOW).method_437(15))
                .method_351(class_77.method_411(ModItems.STICKER_BOX_GREEN).method_437(15))
                .method_351(class_77.method_411(ModItems.STICKER_BOX_BLUE).method_437(15))
                .method_351(class_77.method_411(ModItems.STICKER_BOX_PINK).method_437(15))
                .method_351(class_77.method_411(ModItems.STICKER_BOX_BLACK).method_437(10))
                .method_351(class_77.method_411(ModItems.STICKER_BOX_GOLD).method_437(5))
                .method_356(class_219.method_932(chance)));
        }
    }
    
    /**
     * Verifica se o mob é hostil e genérico (aranhas, saqueadores, etc.), sem regras próprias
     */
    private static boolean isGenericHostileMob(class_2960 id) {
        // Only the path is compared, not the namespace, so mobs from any namespace can match. The
        // matching is by substring. A path that contains any word from the first list is rejected,
        // even if it also contains a word from the second list; "zombie" spares the zombie villager.
        String path = id.method_12832();
        
        // Mobs da primeira lista ficam de fora
        return (path.contains("blaze") || 
                path.contains("guardian") ||
                path.contains("elder_guardian") ||
                path.contains("creeper") ||
                path.contains("enderman") ||
                path.contains("warden") ||
                path.contains("ender_dragon") ||
                path.contains("wither_skeleton") ||
                path.contains("wither") ||
                path.contains("piglin") ||
                path.contains("ghast") ||
                (path.contains("zombie") && !path.contains("zombie_villager")) ||
                path.contains("skeleton") ||
                path.contains("phantom") ||
                path.contains("witch") ||
                path.contains("evoker") ||
                path.contains("vex") ||
                path.contains("slime") ||
                path.contains("magma_cube") ||
                path.contains("hoglin") ||
                path.contains("drowned") ||
                path.contains("stray") ||
                path.contains("breeze") ||
                path.contains("shulker")) == false &&
               (path.contains("spider") ||
                path.contains("silverfish") ||
                path.contains("vindicator") ||
                path.contains("pillager") ||
                path.contains("ravager") ||
                path.contains("husk") ||
                path.contains("cave_spider") ||
                path.contains("zombie_villager"));
    }
    
    /**
     * Verifica se o mob é um mob passivo comum
     */
    private static boolean isPassiveMob(class_2960 id) {
        // Only the path is tested, by substring, and the namespace is ignored. A path with a word
        // from the first list is rejected, so one containing "piglin" gets nothing even though it
        // also contains "pig".
        String path = id.method_12832();
        
        // Mobs da primeira lista ficam de fora
        return (path.contains("bee") || 
                path.contains("parrot") || 
                path.contains("allay") || 
                path.contains("squid") || 
                path.contains("glow_squid") || 
                path.contains("dolphin") || 
                path.contains("axolotl") || 
                path.contains("turtle") || 
                path.contains("iron_golem") || 
                path.contains("snow_golem") || 
                path.contains("polar_bear") ||
                path.contains("chicken") ||
                path.contains("sniffer") ||
                path.contains("frog") ||
                path.contains("strider") ||
                path.contains("piglin")) == false &&
               (path.contains("cow") || 
                path.contains("pig") || 
                path.contains("sheep") || 
                path.contains("rabbit") || 
                path.contains("horse") || 
                path.contains("donkey") || 
                path.contains("llama") || 
                path.contains("cat") || 
                path.contains("wolf") || 
                path.contains("fox") || 
                path.contains("goat") ||
                path.contains("mooshroom") ||
                path.contains("ocelot") ||
                path.contains("panda") ||
                path.contains("camel"));
    }
    
    /**
     * Verifica se o baú é de ruínas oceânicas
     */
    private static boolean isOceanRuinChest(class_2960 id) {
        // Exact equality with two fixed keys. Any other table is rejected, whatever its path.
        return id.equals(class_39.field_300.method_29177()) || 
               id.equals(class_39.field_397.method_29177());
    }
    
    /**
     * Verifica se o baú é de naufrágio
     */
    private static boolean isShipwreckChest(class_2960 id) {
        // Three fixed keys, all sharing the shipwreck branch and its pools.
        return id.equals(class_39.field_841.method_29177()) || 
               id.equals(class_39.field_880.method_29177()) || 
               id.equals(class_39.field_665.method_29177());
    }
    
    /**
     * Verifica se o baú é de fortaleza
     */
    private static boolean isStrongholdChest(class_2960 id) {
        // Three fixed keys. The branch using this test adds its box at base 0.0225.
        return id.equals(class_39.field_842.method_29177()) || 
               id.equals(class_39.field_800.method_29177()) || 
               id.equals(class_39.field_683.method_29177());
    }
    
    /**
     * Verifica se o baú é de bastião
     */
    private static boolean isBastionChest(class_2960 id) {
        // Four fixed keys, each getting the same bastion pools.
        return id.equals(class_39.field_24048.method_29177()) || 
               id.equals(class_39.field_24049.method_29177()) ||
               id.equals(class_39.field_24047.method_29177()) ||
               id.equals(class_39.field_24046.method_29177());
    }
    
    /**
     * Verifica se o baú é de vila
     */
    private static boolean isVillageChest(class_2960 id) {
        // Unlike the key tests, this accepts any table whose path starts with "chests/village/",
        // as long as the namespace equals "minecraft". A new table under that folder would match
        // without a code change.
        String path = id.method_12832();
        // Verificar se é algum dos baús de vila
        return path.startsWith("chests/village/") && id.method_12836().equals("minecraft");
    }

    /**
     * Verifica se o baú está em uma Trial Chambers
     */
    private static boolean isTrialChambersChest(class_2960 id) {
        // Twelve fixed keys compared with equals. A key outside this list gets none of the
        // trial-chamber pools.
        return id.equals(class_39.field_47417.method_29177()) ||
               id.equals(class_39.field_47418.method_29177()) ||
               id.equals(class_39.field_47419.method_29177()) ||
               id.equals(class_39.field_47420.method_29177()) ||
               id.equals(class_39.field_47421.method_29177()) ||
               id.equals(class_39.field_47422.method_29177()) ||
               id.equals(class_39.field_47425.method_29177()) ||
               id.equals(class_39.field_47415.method_29177()) ||
               id.equals(class_39.field_49844.method_29177()) ||
               id.equals(class_39.field_49845.method_29177()) ||
               id.equals(class_39.field_49846.method_29177()) ||
               id.equals(class_39.field_47416.method_29177());
    }
}
