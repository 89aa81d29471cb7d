// Stand-in for Minecraft's Packet (net.minecraft.network.packet.Packet): what crosses the
// connection between the server and a client.
package net.minecraft;

public interface class_2596 {
}
