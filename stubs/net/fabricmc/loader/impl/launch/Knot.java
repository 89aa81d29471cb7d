// Stand-in for Fabric Loader's Knot launcher: starts the stand-in game through ModClassLoader.
package net.fabricmc.loader.impl.launch;

public class Knot {
    public static void main(String[] args) throws Exception {
        Class<?> game = Class.forName("net.minecraft.server.Main", true, ModClassLoader.get());
        game.getMethod("main", String[].class).invoke(null, (Object) args);
    }
}
