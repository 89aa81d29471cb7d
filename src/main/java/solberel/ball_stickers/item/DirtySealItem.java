/*
 * Turns one seal into one random sticker. On the server, a right-click picks a uniformly random
 * entry from a fixed pool of sticker items and gives the player one of it, dropping it at the
 * player if the inventory has no room. It then uses up one seal unless the player is in creative
 * mode, and plays a sound with a slightly varied pitch. The pool is a static list shared by every
 * instance and built once, the first time a seal is used.
 */
package solberel.ball_stickers.item;

import solberel.ball_stickers.registry.ModItems;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class DirtySealItem extends class_1792 {

    // Built lazily on first use
    private static List<class_1792> STICKER_POOL = null;

    public DirtySealItem(class_1792.class_1793 settings) {
        super(settings);
    }

    /**
     * Building the pool on first call, and not when the class loads, delays reading the ModItems
     * fields until the first seal is used.
     */
    private static List<class_1792> getStickerPool() {
        if (STICKER_POOL == null) {
            STICKER_POOL = new ArrayList<>();
            // The pool has 102 entries. The index is drawn uniformly, so each entry has a 1-in-102
            // chance and the order of entries has no effect on the odds.
            STICKER_POOL.add(ModItems.HEART_SEAL_A);
            STICKER_POOL.add(ModItems.HEART_SEAL_B);
            STICKER_POOL.add(ModItems.HEART_SEAL_C);
            STICKER_POOL.add(ModItems.HEART_SEAL_D);
            STICKER_POOL.add(ModItems.HEART_SEAL_E);
            STICKER_POOL.add(ModItems.HEART_SEAL_F);
            STICKER_POOL.add(ModItems.STAR_SEAL_A);
            STICKER_POOL.add(ModItems.STAR_SEAL_B);
            STICKER_POOL.add(ModItems.STAR_SEAL_C);
            STICKER_POOL.add(ModItems.STAR_SEAL_D);
            STICKER_POOL.add(ModItems.STAR_SEAL_E);
            STICKER_POOL.add(ModItems.STAR_SEAL_F);
            STICKER_POOL.add(ModItems.LINE_SEAL_A);
            STICKER_POOL.add(ModItems.LINE_SEAL_B);
            STICKER_POOL.add(ModItems.LINE_SEAL_C);
            STICKER_POOL.add(ModItems.LINE_SEAL_D);
            STICKER_POOL.add(ModItems.SMOKE_SEAL_A);
            STICKER_POOL.add(ModItems.SMOKE_SEAL_B);
            STICKER_POOL.add(ModItems.SMOKE_SEAL_C);
            STICKER_POOL.add(ModItems.SMOKE_SEAL_D);
            STICKER_POOL.add(ModItems.ELE_SEAL_A);
            STICKER_POOL.add(ModItems.ELE_SEAL_B);
            STICKER_POOL.add(ModItems.ELE_SEAL_C);
            STICKER_POOL.add(ModItems.ELE_SEAL_D);
            STICKER_POOL.add(ModItems.ELE_SEAL_E);
            STICKER_POOL.add(ModItems.ELE_SEAL_F);
            STICKER_POOL.add(ModItems.FOAMY_SEAL_A);
            STICKER_POOL.add(ModItems.FOAMY_SEAL_B);
            STICKER_POOL.add(ModItems.FOAMY_SEAL_C);
            STICKER_POOL.add(ModItems.FOAMY_SEAL_D);
            STICKER_POOL.add(ModItems.FIRE_SEAL_A);
            STICKER_POOL.add(ModItems.FIRE_SEAL_B);
            STICKER_POOL.add(ModItems.FIRE_SEAL_C);
            STICKER_POOL.add(ModItems.FIRE_SEAL_D);
            STICKER_POOL.add(ModItems.PARTY_SEAL_A);
            STICKER_POOL.add(ModItems.PARTY_SEAL_B);
            STICKER_POOL.add(ModItems.PARTY_SEAL_C);
            STICKER_POOL.add(ModItems.FLORA_SEAL_A);
            STICKER_POOL.add(ModItems.FLORA_SEAL_C);
            STICKER_POOL.add(ModItems.FLORA_SEAL_E);
            STICKER_POOL.add(ModItems.NOTEBLOCK_HARP_SEAL);
            STICKER_POOL.add(ModItems.NOTEBLOCK_BANJO_SEAL);
            STICKER_POOL.add(ModItems.NOTEBLOCK_BASEDRUM_SEAL);
            STICKER_POOL.add(ModItems.NOTEBLOCK_BIT_SEAL);
            STICKER_POOL.add(ModItems.NOTEBLOCK_CHIME_SEAL);
            STICKER_POOL.add(ModItems.NOTEBLOCK_COWBELL_SEAL);
            STICKER_POOL.add(ModItems.NOTEBLOCK_BELL_SEAL);
            STICKER_POOL.add(ModItems.NOTEBLOCK_CREEPER_SEAL);
            STICKER_POOL.add(ModItems.NOTEBLOCK_DIGERIDOO_SEAL);
            STICKER_POOL.add(ModItems.NOTEBLOCK_DRAGON_SEAL);
            STICKER_POOL.add(ModItems.NOTEBLOCK_FLUTE_SEAL);
            STICKER_POOL.add(ModItems.NOTEBLOCK_GUITAR_SEAL);
            STICKER_POOL.add(ModItems.NOTEBLOCK_HAT_SEAL);
            STICKER_POOL.add(ModItems.NOTEBLOCK_IRON_XYLOPHONE_SEAL);
            STICKER_POOL.add(ModItems.NOTEBLOCK_PIGLIN_SEAL);
            STICKER_POOL.add(ModItems.NOTEBLOCK_PLING_SEAL);
            STICKER_POOL.add(ModItems.NOTEBLOCK_SKELETON_SEAL);
            STICKER_POOL.add(ModItems.NOTEBLOCK_SNARE_SEAL);
            STICKER_POOL.add(ModItems.NOTEBLOCK_WITHER_SKELETON_SEAL);
            STICKER_POOL.add(ModItems.NOTEBLOCK_XYLOPHONE_SEAL);
            STICKER_POOL.add(ModItems.NOTEBLOCK_ZOMBIE_SEAL);
            STICKER_POOL.add(ModItems.A_SEAL);
            STICKER_POOL.add(ModItems.B_SEAL);
            STICKER_POOL.add(ModItems.C_SEAL);
            STICKER_POOL.add(ModItems.D_SEAL);
            STICKER_POOL.add(ModItems.E_SEAL);
            STICKER_POOL.add(ModItems.F_SEAL);
            STICKER_POOL.add(ModItems.G_SEAL);
            STICKER_POOL.add(ModItems.H_SEAL);
            STICKER_POOL.add(ModItems.I_SEAL);
            STICKER_POOL.add(ModItems.J_SEAL);
            STICKER_POOL.add(ModItems.K_SEAL);
            STICKER_POOL.add(ModItems.L_SEAL);
            STICKER_POOL.add(ModItems.M_SEAL);
            STICKER_POOL.add(ModItems.N_SEAL);
            STICKER_POOL.add(ModItems.O_SEAL);
            STICKER_POOL.add(ModItems.P_SEAL);
            STICKER_POOL.add(ModItems.Q_SEAL);
            STICKER_POOL.add(ModItems.R_SEAL);
            STICKER_POOL.add(ModItems.S_SEAL);
            STICKER_POOL.add(ModItems.T_SEAL);
            STICKER_POOL.add(ModItems.U_SEAL);
            STICKER_POOL.add(ModItems.V_SEAL);
            STICKER_POOL.add(ModItems.W_SEAL);
            STICKER_POOL.add(ModItems.X_SEAL);
            STICKER_POOL.add(ModItems.Y_SEAL);
            STICKER_POOL.add(ModItems.Z_SEAL);
            STICKER_POOL.add(ModItems.SHOCK_SEAL);
            STICKER_POOL.add(ModItems.MYSTERY_SEAL);
            STICKER_POOL.add(ModItems.LIGHTNING_SEAL);
            STICKER_POOL.add(ModItems.LIQUID_SEAL);
            STICKER_POOL.add(ModItems.BURST_SEAL);
            STICKER_POOL.add(ModItems.TWINKLE_SEAL);
            STICKER_POOL.add(ModItems.COIN_STICKER);
            STICKER_POOL.add(ModItems.BOSS_SEAL);
            STICKER_POOL.add(ModItems.EARTHQUAKE_SEAL);
            STICKER_POOL.add(ModItems.SNOWMAN_SEAL);
            STICKER_POOL.add(ModItems.FRAME_STICKER);
            STICKER_POOL.add(ModItems.SWORD_MARBLE);
            STICKER_POOL.add(ModItems.NATURE_SEAL);
            STICKER_POOL.add(ModItems.INFERNO_SEAL);
            STICKER_POOL.add(ModItems.SHADOW_RISING_SEAL);
        }
        return STICKER_POOL;
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        if (!world.field_9236) {
            List<class_1792> pool = getStickerPool();
            // The random bound is the pool size, so the index always falls within 0 to 101.
            class_1792 randomSticker = pool.get(world.method_8409().method_43048(pool.size()));
            class_1799 stickerStack = new class_1799(randomSticker);
            // A copy goes to the inventory so that stickerStack stays whole if the insert fails,
            // and it can then be dropped at full count.
            boolean givenToPlayer = player.method_31548().method_7394(stickerStack.method_7972());
            if (!givenToPlayer) {
                // Runs only when the inventory could not take the sticker, so the player gets it
                // either way.
                player.method_7329(stickerStack, false, true);
            }
            // In creative mode the seal is not used up, so one seal can be opened again and again.
            if (!player.method_31549().field_7477) {
                stack.method_7934(1);
            }
            // The pitch is 1.0 plus a random value from -0.5 to 0.5 scaled by 0.4, giving 0.8 to
            // 1.2; a draw of 0.75 gives 1.0 + 0.25 × 0.4 = 1.1.
            world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                    class_3417.field_14627,
                    class_3419.field_15248, 1.0F, 1.0F + (world.method_8409().method_43057() - 0.5F) * 0.4F);
        }
        // On the client nothing is rolled or given; only the server picks the sticker, and the
        // flag passed is true only on the client.
        return class_1271.method_29237(stack, world.field_9236);
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 type) {
        // The description line is added before the parent's lines, so it appears first in the
        // tooltip.
        tooltip.add(class_2561.method_43471("item.ball_stickers.dirty_seal.desc").method_27692(class_124.field_1080));
        super.method_7851(stack, context, tooltip, type);
    }
}
