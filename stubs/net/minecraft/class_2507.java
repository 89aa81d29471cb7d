// Stand-in for Minecraft's NbtIo (net.minecraft.nbt.NbtIo): writes and reads a compound as binary NBT in a file.
package net.minecraft;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

public final class class_2507 {
    private class_2507() {
    }

    public static void write(class_2487 nbt, Path path) throws IOException {
        try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(Files.newOutputStream(path)))) {
            out.writeByte(class_2520.COMPOUND);
            out.writeUTF("");
            nbt.write(out);
        }
    }

    public static class_2487 read(Path path) throws IOException {
        // A missing file throws NoSuchFileException here, while Minecraft's NbtIo.read(Path)
        // returns null.
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(Files.newInputStream(path)))) {
            if (in.readByte() != class_2520.COMPOUND) throw new IOException("Root tag must be a compound: " + path);
            in.readUTF();
            return (class_2487) class_2520.read(class_2520.COMPOUND, in);
        }
    }
}
