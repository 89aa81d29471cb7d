/*
 * Client-side container screen for the frame sticker handler. It draws a flat grey panel with one
 * slot, a 3 by 9 inventory grid and a hotbar, and it previews the handler's current framed item.
 * Its two buttons send COPY and REMOVE action payloads. The constructor fixes the panel size, and
 * method_25426 then centres the title and places the buttons relative to field_2776 and
 * field_2800. The screen holds no item state of its own: the preview is read from the handler on
 * every foreground pass, and method_25394 renders through the superclass before drawing tooltips.
 */
package solberel.ball_stickers.client.gui;

import solberel.ball_stickers.network.FrameStickerActionPayload;
import solberel.ball_stickers.screen.FrameStickerScreenHandler;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_465;

@Environment(EnvType.CLIENT)
public class FrameStickerScreen extends class_465<FrameStickerScreenHandler> {

    private static final class_2960 SLOT_TEXTURE = class_2960.method_60656("textures/gui/sprites/container/slot.png");
    private class_4185 copyButton;
    private class_4185 removeButton;

    public FrameStickerScreen(FrameStickerScreenHandler handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
        // Panel width 176 and height 148 are set here, before method_25426 runs, because every
        // later position is computed from them.
        this.field_2792 = 176;
        this.field_2779 = 148;
    }

    @Override
    protected void method_25426() {
        // The super call comes first because the button positions below add field_2776 and
        // field_2800 to their offsets, and those values must be set by the time they are read.
        super.method_25426();
        
        // Centres the title in the panel, for example a 60-pixel-wide title gives x = (176 - 60) /
        // 2 = 58.
        this.field_25267 = (this.field_2792 - this.field_22793.method_27525(this.field_22785)) / 2;
        this.field_25268 = 6;
        // 148 - 101 = 47, so the inventory label sits just above the grid that starts 58 pixels
        // down.
        this.field_25270 = this.field_2779 - 101;

        // Add buttons
        int buttonWidth = 50;
        int buttonSpacing = 4;
        // Two 50-pixel buttons plus a 4-pixel gap total 104, so the start offset (176 - 104) / 2 =
        // 36 centres the pair, and Clear begins at 36 + 54 = 90.
        int totalButtonWidth = (buttonWidth * 2) + buttonSpacing;
        int buttonStartX = this.field_2776 + (this.field_2792 - totalButtonWidth) / 2;
        // y offset 38 puts the buttons below the single slot, which spans offsets 17 to 33.
        int buttonY = this.field_2800 + 38;
        
        // The click only sends a COPY payload; the screen changes nothing locally.
        copyButton = class_4185.method_46430(class_2561.method_43470("Copy"), button -> {
            ClientPlayNetworking.send(new FrameStickerActionPayload(FrameStickerActionPayload.Action.COPY));
        }).method_46434(buttonStartX, buttonY, buttonWidth, 16).method_46431();
        this.method_37063(copyButton);

        // Same pattern as Copy, but it sends the REMOVE action; the label text and the action name
        // differ.
        removeButton = class_4185.method_46430(class_2561.method_43470("Clear"), button -> {
            ClientPlayNetworking.send(new FrameStickerActionPayload(FrameStickerActionPayload.Action.REMOVE));
        }).method_46434(buttonStartX + buttonWidth + buttonSpacing, buttonY, buttonWidth, 16).method_46431();
        this.method_37063(removeButton);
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
        
        // Draw single slot with simple styling
        int slotX = field_2776 + 80;
        int slotY = field_2800 + 17;
        context.method_25294(slotX - 1, slotY - 1, slotX + 17, slotY + 17, 0xFF373737);
        context.method_25294(slotX, slotY, slotX + 16, slotY + 16, 0xFF8B8B8B);

        int invY = this.field_2800 + 58;

        // Draw player inventory slots
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Columns step 18 pixels from offset 8, so the ninth column ends at 8 + 8*18 + 16
                // = 168, inside the 176-pixel panel.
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
        // Foreground coordinates are panel-relative, unlike the background, which adds field_2776
        // and field_2800 to every position.
        context.method_51439(this.field_22793, this.field_22785, this.field_25267, this.field_25268, 0x404040, false);
        context.method_51439(this.field_22793, this.field_29347, 8, this.field_25270, 0x404040, false);
        
        // Draw preview item if there is one
        class_1799 previewItem = this.field_2797.getCurrentFramedItem();
        if (!previewItem.method_7960()) {
            // Draw the item preview at the content box position (aligned with slot)
            context.method_51427(previewItem, 100, 17);
            // Draw arrow pointing right
            context.method_51433(this.field_22793, "→", 98, 21, 0x404040, false);
        }
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // The order matters: the super render draws the background dim and panel, then slots and
        // items, and tooltips go on top of everything.
        super.method_25394(context, mouseX, mouseY, delta);
        this.method_2380(context, mouseX, mouseY);
    }
}
