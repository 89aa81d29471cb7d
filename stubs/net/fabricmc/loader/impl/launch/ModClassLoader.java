// Stand-in for Fabric Loader's Knot class loader: defines game, stand-in and mod classes itself,
// passing each through the Mixin transformer; everything else is left to the parent.
package net.fabricmc.loader.impl.launch;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

/**
 * Mixin is started lazily here, on the first load of a class this loader defines itself, unlike
 * Fabric Loader's Knot, which bootstraps Mixin before launching the game.
 */
public class ModClassLoader extends ClassLoader {
    private static final String[] OWN = {"net.minecraft.", "com.mojang.", "com.cobblemon.", "software.bernie.",
            "net.fabricmc.", "solberel."};
    private static ModClassLoader instance;
    private static IMixinTransformer transformer;
    private static boolean mixinStarting;

    static {
        registerAsParallelCapable();
    }

    public ModClassLoader(ClassLoader parent) {
        super(parent);
        instance = this;
    }

    /** The loader of the running game: the system class loader when it is one, else a new one. */
    public static synchronized ModClassLoader get() {
        if (instance == null) {
            ClassLoader system = ClassLoader.getSystemClassLoader();
            return system instanceof ModClassLoader own ? own : new ModClassLoader(ModClassLoader.class.getClassLoader());
        }
        return instance;
    }

    static void setTransformer(IMixinTransformer mixinTransformer) {
        transformer = mixinTransformer;
    }

    private static boolean own(String name) {
        if (name.startsWith("net.fabricmc.loader.impl.launch.")) return false;
        for (String prefix : OWN) {
            if (name.startsWith(prefix)) return true;
        }
        return false;
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        if (!own(name)) return super.loadClass(name, resolve);
        synchronized (getClassLoadingLock(name)) {
            Class<?> c = findLoadedClass(name);
            if (c == null) {
                startMixin();
                byte[] bytes = readClass(name);
                if (transformer != null) {
                    bytes = bytes != null ? transformer.transformClassBytes(name, name, bytes)
                            : transformer.generateClass(MixinEnvironment.getCurrentEnvironment(), name);
                }
                if (bytes == null) throw new ClassNotFoundException(name);
                c = defineClass(name, bytes, 0, bytes.length);
            }
            if (resolve) resolveClass(c);
            return c;
        }
    }

    static byte[] readClass(String name) {
        try (InputStream in = getParentLoader().getResourceAsStream(name.replace('.', '/') + ".class")) {
            return in == null ? null : in.readAllBytes();
        } catch (IOException e) {
            return null;
        }
    }

    static ClassLoader getParentLoader() {
        return instance != null ? instance.getParent() : ModClassLoader.class.getClassLoader();
    }

    /** Starts Mixin once, before the first own class is defined, with the configurations of fabric.mod.json. */
    private static synchronized void startMixin() {
        if (transformer != null || mixinStarting) return;
        mixinStarting = true;
        System.setProperty("mixin.service", MixinServiceImpl.class.getName());
        MixinBootstrap.init();
        for (String config : ModMetadata.get().mixinConfigs()) {
            Mixins.addConfiguration(config);
        }
        try {
            Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
            gotoPhase.setAccessible(true);
            gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
            gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Mixin could not enter its default phase", e);
        }
    }
}
