// Stand-in for Fabric Loader's Knot launcher: starts the stand-in game through ModClassLoader.
package net.fabricmc.loader.impl.launch;

public class Knot {
    /** Starts the game, or with -Dfabric-api.datagen.output-dir=DIR runs the data generators into DIR. */
    public static void main(String[] args) throws Exception {
        String datagenOutput = System.getProperty("fabric-api.datagen.output-dir");
        if (datagenOutput != null) {
            Class<?> datagen = Class.forName("net.fabricmc.fabric.impl.datagen.FabricDataGenHelper", true, ModClassLoader.get());
            datagen.getMethod("run", java.nio.file.Path.class).invoke(null, java.nio.file.Path.of(datagenOutput));
            return;
        }
        Class<?> game = Class.forName("net.minecraft.server.Main", true, ModClassLoader.get());
        game.getMethod("main", String[].class).invoke(null, (Object) args);
    }
}
