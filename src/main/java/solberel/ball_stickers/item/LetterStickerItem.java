/*
 * Defines a particle sticker that is fixed to a single end_rod particle with spread 0.1 and
 * velocity 0.05 and carries a letter string given at construction. Its tooltip fully replaces the
 * inherited one.
 */
package solberel.ball_stickers.item;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;
import net.minecraft.class_2960;

public class LetterStickerItem extends ParticleStickerItem {
    private final String letter;

    public LetterStickerItem(class_1792.class_1793 settings, StickerRarity stickerRarity, String effectId, String letter) {
        super(settings, stickerRarity, effectId, class_2960.method_60656("end_rod"), 1, 0.1F, 0.05F);
        this.letter = letter;
    }

    public String getLetter() {
        return letter;
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 type) {
        tooltip.add(class_2561.method_43470(getStickerRarity().getDisplayName()).method_27692(getStickerRarity().getColor()));
        tooltip.add(class_2561.method_43471("item.ball_stickers.letter_sticker.desc").method_27693(": ")
            .method_10852(class_2561.method_43470(letter).method_27692(class_124.field_1054)));
    }
}
