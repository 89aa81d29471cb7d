// Stand-in for Minecraft's ClientPlayerEntity: the player as its own client sees it.
package net.minecraft;

public class class_746 extends class_1657 {
    private final class_310 client;

    public class_746(class_310 client, class_638 world, String name) {
        super(world, name);
        this.client = client;
        world.method_18456().add(this);
    }

    /** Closes the open screen: the server is told, then the screen goes and hands back its handler's cursor. */
    public void method_7346() {
        if (field_7512 != null) client.method_1562().method_52787(new class_2815(field_7512.field_7763));
        closeScreen();
    }

    /** The screen goes, handing back its handler's cursor, without telling the server. */
    public void closeScreen() {
        client.method_1507(null);
        field_7512 = null;
    }

    /** A client only asks to drop items; the server drops them. */
    @Override
    public class_1542 method_7329(class_1799 stack, boolean throwRandomly, boolean retainOwnership) {
        return null;
    }
}
