/*
 * Client-side container screen for the gradient sticker handler. It draws a 176 by 148 flat panel
 * with a row of GradientItemsData.MAX_SLOTS slots, arrow glyphs between them, a centred
 * instruction line, and the player inventory and hotbar. It has no buttons and reads no handler
 * state. Slot contents, item rendering and tooltips come from the superclass, which method_25394
 * calls before the tooltip pass.
 */
package solberel.ball_stickers.client.gui;

import solberel.ball_stickers.component.GradientItemsData;
import solberel.ball_stickers.screen.GradientStickerScreenHandler;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_465;

@Environment(EnvType.CLIENT)
public class GradientStickerScreen extends class_465<GradientStickerScreenHandler> {

    public GradientStickerScreen(GradientStickerScreenHandler handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
        // The width and height match FrameStickerScreen, so the inventory grid and hotbar land at
        // the same offsets in both screens.
        this.field_2792 = 176;
        this.field_2779 = 148;
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        this.field_25267 = (this.field_2792 - this.field_22793.method_27525(this.field_22785)) / 2;
        this.field_25268 = 6;
        // 148 - 101 = 47, placing the inventory label just above the grid at offset 58.
        this.field_25270 = this.field_2779 - 101;
    }

    @Override
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
        // Draw simple panel background
        context.method_25294(this.field_2776, this.field_2800, this.field_2776 + this.field_2792, this.field_2800 + this.field_2779, 0xFFC6C6C6);
        
        // Draw border
        context.method_25294(this.field_2776, this.field_2800, this.field_2776 + this.field_2792, this.field_2800 + 1, 0xFFFFFFFF);
        context.method_25294(this.field_2776, this.field_2800, this.field_2776 + 1, this.field_2800 + this.field_2779, 0xFFFFFFFF);
        context.method_25294(this.field_2776, this.field_2800 + this.field_2779 - 1, this.field_2776 + this.field_2792, this.field_2800 + this.field_2779, 0xFF555555);
        context.method_25294(this.field_2776 + this.field_2792 - 1, this.field_2800, this.field_2776 + this.field_2792, this.field_2800 + this.field_2779, 0xFF555555);

        // Draw the four glass slots
        for (int i = 0; i < GradientItemsData.MAX_SLOTS; i++) {
            int slotX = field_2776 + 52 + i * 18;
            int slotY = field_2800 + 19;
            context.method_25294(slotX - 1, slotY - 1, slotX + 17, slotY + 17, 0xFF373737);
            context.method_25294(slotX, slotY, slotX + 16, slotY + 16, 0xFF8B8B8B);
        }

        // Draw arrow
        int arrowY = field_2800 + 23;
        // The arrow count is fixed at 3 rather than taken from MAX_SLOTS. Arrow i starts at 52 +
        // 16 + 18i, right where slot i's square ends, so with four slots each arrow falls in a gap
        // between neighbours.
        for (int i = 0; i < 3; i++) {
            int arrowX = field_2776 + 52 + 16 + i * 18;
            context.method_51433(this.field_22793, "→", arrowX, arrowY, 0x606060, false);
        }

        // The grid starts 58 pixels down, below the instruction line at 38.
        int invY = this.field_2800 + 58;

        // Draw player inventory slots
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                int sx = field_2776 + 8 + col * 18;
                int sy = invY + row * 18;
                context.method_25294(sx - 1, sy - 1, sx + 17, sy + 17, 0xFF373737);
                context.method_25294(sx, sy, sx + 16, sy + 16, 0xFF8B8B8B);
            }
        }

        // Draw hotbar
        int hotbarY = invY + 58;
        for (int col = 0; col < 9; col++) {
            int sx = field_2776 + 8 + col * 18;
            context.method_25294(sx - 1, hotbarY - 1, sx + 17, hotbarY + 17, 0xFF373737);
            context.method_25294(sx, hotbarY, sx + 16, hotbarY + 16, 0xFF8B8B8B);
        }
    }

    @Override
    protected void method_2388(class_332 context, int mouseX, int mouseY) {
        context.method_51439(this.field_22793, this.field_22785, this.field_25267, this.field_25268, 0x404040, false);
        context.method_51439(this.field_22793, this.field_29347, 8, this.field_25270, 0x404040, false);
        
        // Draw instruction text
        String instruction = "Add glass for gradient colors";
        // Centred with panel-relative coordinates; for example a 150-pixel string gives (176 -
        // 150) / 2 = 13. At y 38 it sits below the slot row, which ends at 35.
        int textX = (this.field_2792 - this.field_22793.method_1727(instruction)) / 2;
        context.method_51433(this.field_22793, instruction, textX, 38, 0x606060, false);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // The super render draws the background dim and panel first; tooltips come after, so they
        // stay on top.
        super.method_25394(context, mouseX, mouseY, delta);
        this.method_2380(context, mouseX, mouseY);
    }
}
