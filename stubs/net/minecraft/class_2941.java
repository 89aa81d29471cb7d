// Stand-in for Minecraft's TrackedDataHandler (net.minecraft.entity.data.TrackedDataHandler): how a
// tracked value crosses to the client.
package net.minecraft;

public interface class_2941<T> {
    class_9139<? super class_9129, T> method_56031();
}
