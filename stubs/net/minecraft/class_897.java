// Stand-in for Minecraft's EntityRenderer (net.minecraft.client.render.entity.EntityRenderer).
package net.minecraft;

public abstract class class_897<T extends class_1297> {
    protected final class_898 field_4676;
    /** Radius of the shadow under the entity; none when 0. */
    protected float field_4673;

    protected class_897(class_5617.class_5618 context) {
        this.field_4676 = context.dispatcher();
    }

    /** The base draws nothing of its own: no entity here carries a name to label it with. */
    public void method_3936(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
    }

    /**
     * Always false here, unlike the game, where it depends on the entity's name.
     */
    protected boolean method_3921(T entity) {
        return false;
    }

    public abstract class_2960 method_3931(T entity);
}
