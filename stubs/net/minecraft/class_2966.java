// Stand-in for Minecraft's Bootstrap: fills the registries with the vanilla content before mods run.
package net.minecraft;

public class class_2966 {
    private static boolean initialized;

    public static synchronized void method_17590() {
        if (initialized) return;
        initialized = true;
        for (Class<?> content : new Class<?>[] {class_2246.class, class_1802.class, class_3417.class, class_2398.class,
                class_1299.class, class_9334.class}) {
            try {
                Class.forName(content.getName(), true, content.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
