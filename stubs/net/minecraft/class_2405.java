// Stand-in for Minecraft's DataProvider (net.minecraft.data.DataProvider): writes its files into the output.
package net.minecraft;

import java.io.IOException;

public interface class_2405 {
    /**
     * Minecraft's DataProvider runs against a DataWriter and returns a CompletableFuture; this one
     * takes no writer and returns nothing.
     */
    void run() throws IOException;
}
