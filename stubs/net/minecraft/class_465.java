// Stand-in for Minecraft's HandledScreen (net.minecraft.client.gui.screen.ingame.HandledScreen): a
// screen over a screen handler, centred, with its slots drawn and clickable.
package net.minecraft;

public abstract class class_465<T extends class_1703> extends class_437 {
    public int field_2792 = 176;
    public int field_2779 = 166;
    public int field_2776;
    public int field_2800;
    protected final T field_2797;
    protected int field_25267 = 8;
    protected int field_25268 = 6;
    protected int field_25270;
    protected final class_2561 field_29347;

    public class_465(T handler, class_1661 inventory, class_2561 title) {
        super(title);
        this.field_2797 = handler;
        this.field_29347 = class_2561.method_43471("container.inventory");
        this.field_25270 = field_2779 - 94;
    }

    public T method_17577() {
        return field_2797;
    }

    @Override
    protected void method_25426() {
        field_2776 = (field_22789 - field_2792) / 2;
        field_2800 = (field_22790 - field_2779) / 2;
    }

    /** Background, buttons, then the slots' stacks and the foreground relative to the panel, then the cursor stack. */
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        context.method_51448().method_22903();
        context.method_51448().method_46416(field_2776, field_2800, 0);
        for (class_1735 slot : field_2797.field_7761) {
            context.method_51427(slot.method_7677(), slot.field_7873, slot.field_7872);
        }
        method_2388(context, mouseX, mouseY);
        context.method_51448().method_22909();
        context.method_51427(field_2797.method_34255(), mouseX - 8, mouseY - 8);
    }

    /** The screen's background, then the panel's. */
    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25420(context, mouseX, mouseY, delta);
        method_2389(context, delta, mouseX, mouseY);
    }

    protected abstract void method_2389(class_332 context, float delta, int mouseX, int mouseY);

    protected void method_2388(class_332 context, int mouseX, int mouseY) {
        context.method_51439(field_22793, field_22785, field_25267, field_25268, 0x404040, false);
        context.method_51439(field_22793, field_29347, 8, field_25270, 0x404040, false);
    }

    /** The hovered slot's stack tooltip, while the cursor holds nothing. */
    protected void method_2380(class_332 context, int x, int y) {
        class_1735 slot = slotAt(x, y);
        if (field_2797.method_34255().method_7960() && slot != null && slot.method_7681()) {
            context.method_51434(field_22793, slot.method_7677().method_7950(class_1792.class_9635.field_51353, field_22787.field_1724,
                    class_1836.field_41070), x, y);
        }
    }

    /** The slot whose 16-pixel square, with a pixel around it, holds the point. */
    public class_1735 slotAt(double x, double y) {
        for (class_1735 slot : field_2797.field_7761) {
            double relX = x - field_2776 - slot.field_7873;
            double relY = y - field_2800 - slot.field_7872;
            if (relX >= -1 && relX < 17 && relY >= -1 && relY < 17) return slot;
        }
        return null;
    }

    /** A click on a slot picks up or places (QUICK_MOVE with shift held). */
    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (super.method_25402(mouseX, mouseY, button)) return true;
        class_1735 slot = slotAt(mouseX, mouseY);
        // A click outside every slot does nothing here; Minecraft throws the cursor stack when the
        // click is outside the panel.
        if (slot == null) return false;
        method_2383(slot, slot.field_7874, button, method_25442() ? class_1713.field_7794 : class_1713.field_7790);
        return true;
    }

    /** The click goes to the server's handler, which sends back what changed. */
    protected void method_2383(class_1735 slot, int slotId, int button, class_1713 actionType) {
        // The click is not applied on the client first, unlike Minecraft's interaction manager,
        // which predicts it.
        field_22787.method_1562().method_52787(new class_2813(field_2797.field_7763, slotId, button, actionType));
    }

    /** The drop key throws one item from the hovered slot. */
    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (super.method_25404(keyCode, scanCode, modifiers)) return true;
        class_1041 window = field_22787.method_22683();
        class_1735 slot = slotAt(field_22787.field_1729.method_1603() * field_22789 / window.method_4480(),
                field_22787.field_1729.method_1604() * field_22790 / window.method_4507());
        if (slot == null || !slot.method_7681() || !field_22787.field_1690.field_1869.method_1417(keyCode, scanCode)) return false;
        // This throws one item even with Ctrl held; Minecraft throws the whole stack then.
        method_2383(slot, slot.field_7874, 0, class_1713.field_7795);
        return true;
    }

    @Override
    public void method_25419() {
        field_22787.field_1724.method_7346();
    }

    /** The handler closes on the client too, giving back its cursor stack. */
    @Override
    public void method_25432() {
        if (field_22787.field_1724 != null) field_2797.method_7595(field_22787.field_1724);
    }
}
