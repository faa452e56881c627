// Build step (pom.xml): what Android's Jetifier does to a support-library-era jar in an AndroidX Gradle build. It rewrites
// the support-library class names in each class file's constant pool to their AndroidX names. ARouter's runtime and its
// annotation processor name the support library. Usage: java tools/Jetify.java DIR (every .class under DIR, in place).
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

public class Jetify {
    private static final String[][] NAMES = {
            {"android/support/v4/app/ActivityCompat", "androidx/core/app/ActivityCompat"},
            {"android/support/v4/app/ActivityOptionsCompat", "androidx/core/app/ActivityOptionsCompat"},
            {"android/support/v4/app/Fragment", "androidx/fragment/app/Fragment"},
            {"android.support.v4.app.Fragment", "androidx.fragment.app.Fragment"},
            {"android/support/annotation/", "androidx/annotation/"}};

    public static void main(String[] args) throws IOException {
        List<Path> classes;
        // Collected into a list first so the directory walk is closed before any file is written
        // over.
        try (Stream<Path> files = Files.walk(Path.of(args[0]))) {
            classes = files.filter(f -> f.toString().endsWith(".class")).toList();
        }
        for (Path p : classes) rewrite(p);
    }

    private static void rewrite(Path file) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(Files.readAllBytes(file)));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(in.readInt()); // magic
        out.writeInt(in.readInt()); // minor, major version
        int count = in.readUnsignedShort();
        out.writeShort(count);
        boolean changed = false;
        // Pool indices start at 1, so count is one more than the entries.
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            switch (tag) {
                case 1 -> { // Utf8: the only entries that hold names
                    // readUTF and writeUTF use the class file's modified UTF-8 with a two-byte
                    // length, so a name grown past 65535 bytes makes writeUTF throw.
                    String s = in.readUTF(), t = s;
                    for (String[] n : NAMES) t = t.replace(n[0], n[1]);
                    changed |= !t.equals(s);
                    out.writeUTF(t);
                }
                case 5, 6 -> { // Long, Double take two slots
                    out.writeLong(in.readLong());
                    // The slot after a Long or Double is unusable and has no entry of its own.
                    i++;
                }
                case 3, 4, 9, 10, 11, 12, 17, 18 -> out.writeInt(in.readInt());
                case 15 -> {
                    out.writeByte(in.readUnsignedByte());
                    out.writeShort(in.readUnsignedShort());
                }
                default -> out.writeShort(in.readUnsignedShort()); // Class, String, MethodType, Module, Package
            }
        }
        if (changed) {
            // Pool indices do not move, so everything after the pool is copied byte for byte; a
            // file with no renamed name is never written.
            in.transferTo(out);
            Files.write(file, bytes.toByteArray());
        }
    }
}
