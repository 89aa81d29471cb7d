/*
 * A sticker item carrying a rarity and an effect id string. The effect id alone decides
 * spawn-animation status, and together with the rarity it sets how many sticker slots the sticker
 * costs. The tooltip shows the rarity name in its color, then a red slot-cost line only when the
 * cost exceeds 1, then a translated description. method_7886 returns true only for LEGENDARY
 * stickers.
 */
package solberel.ball_stickers.item;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;

public class StickerItem extends class_1792 {

    /**
     * Each rarity pairs a class_124 value with a literal English name that the tooltip shows
     * as-is, not as a translation key.
     */
    public enum StickerRarity {
        COMMON(class_124.field_1068, "Common"),
        UNCOMMON(class_124.field_1060, "Uncommon"),
        RARE(class_124.field_1078, "Rare"),
        EPIC(class_124.field_1064, "Epic"),
        LEGENDARY(class_124.field_1065, "Legendary");

        private final class_124 color;
        private final String displayName;

        StickerRarity(class_124 color, String displayName) {
            this.color = color;
            this.displayName = displayName;
        }

        public class_124 getColor() {
            return color;
        }

        public String getDisplayName() {
            return displayName;
        }
    }

    protected final StickerRarity stickerRarity;
    /**
     * Matched by exact, case-sensitive string equality in getSlotCost and isSpawnAnimationSticker;
     * an unknown or null id matches none of them.
     */
    protected final String effectId; // Effect this sticker triggers

    public StickerItem(class_1792.class_1793 settings, StickerRarity stickerRarity, String effectId) {
        super(settings);

        this.stickerRarity = stickerRarity;
        this.effectId = effectId;
    }

    public StickerRarity getStickerRarity() {
        return stickerRarity;
    }

    public String getEffectId() {
        return effectId;
    }

    /**
     * Gets the number of sticker slots this sticker occupies.
     * - spotlight_seal: 10 slots
     * - Other spawn animation stickers: 16 slots
     * - Normal legendaries: 10 slots
     * - Everything else: 1 slot
     */
    public int getSlotCost() {
        // spotlight_seal takes 10 slots
        if ("spotlight_seal".equals(effectId)) {
            return 10;
        }
        // Other spawn animation stickers: 16 slots
        if (isSpawnAnimationSticker()) {
            // Order matters: spotlight_seal is also listed in isSpawnAnimationSticker, so the
            // check above must come first or it would cost 16; a LEGENDARY spawn-animation sticker
            // costs 16, not 10.
            return 16;
        }
        // Other legendary stickers: 10 slots
        if (stickerRarity == StickerRarity.LEGENDARY) {
            // Reached only by stickers outside the thirteen animation ids, so a LEGENDARY sticker
            // with any other effect id costs 10.
            return 10;
        }
        // Normal stickers: 1 slot
        return 1;
    }

    /**
     * Checks if this sticker triggers a spawn animation.
     */
    public boolean isSpawnAnimationSticker() {
        // Thirteen fixed ids; adding an id here also raises that sticker's slot cost to 16 unless
        // getSlotCost handles it earlier.
        return "earthquake_seal".equals(effectId) ||
               "shadow_rising_seal".equals(effectId) ||
               "inferno_seal".equals(effectId) ||
               "spotlight_seal".equals(effectId) ||
               "doubles_seal".equals(effectId) ||
               "ender_pearl_seal".equals(effectId) ||
               "snowman_seal".equals(effectId) ||
               "nature_seal".equals(effectId) ||
               "sword_marble".equals(effectId) ||
               "boss_seal".equals(effectId) ||
               "ice_age_seal".equals(effectId) ||
               "shriek_seal".equals(effectId) ||
               "chicken_jockey_seal".equals(effectId);
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 type) {
        tooltip.add(class_2561.method_43470(stickerRarity.getDisplayName()).method_27692(stickerRarity.getColor()));

        // Show slot cost if greater than 1
        int slotCost = getSlotCost();
        // Stickers that cost 1 slot get no line; inferno_seal, for example, shows "Uses 16 sticker
        // slots".
        if (slotCost > 1) {
            tooltip.add(class_2561.method_43470("Uses " + slotCost + " sticker slots").method_27692(class_124.field_1061));
        }

        tooltip.add(class_2561.method_43471("item.ball_stickers.sticker.tooltip").method_27692(class_124.field_1080));
        super.method_7851(stack, context, tooltip, type);
    }

    /**
     * True only for LEGENDARY, whatever the stack holds.
     */
    public boolean method_7886(class_1799 stack) {
        return stickerRarity == StickerRarity.LEGENDARY;
    }
}
