/* Part of the BJCA wsecx soft engine. */
package cn.org.bjca.wsecx.soft.d;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Vector;

/** Keeps the data files in a private folder of the app. */
public class FileDataStore implements DataManager {
    /**
     * getDir creates the folder when it is absent, so every operation can assume the folder
     * exists.
     */
    private final File dir;

    public FileDataStore(Context context) {
        dir = context.getDir("bjca_wsecx_data", Context.MODE_PRIVATE);
    }

    @Override
    public int writeFile(String name, byte[] data) {
        // Opening without append truncates, so writing an existing name replaces its content.
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            out.write(data);
            return 1;
        } catch (IOException e) {
            return -1;
        }
    }

    @Override
    public byte[] readFile(String name) {
        File file = new File(dir, name);
        // A missing name gives null, the same as a failed read.
        if (!file.isFile()) {
            return null;
        }
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            // Reads the whole file into one array sized from its length.
            byte[] data = new byte[(int) in.length()];
            in.readFully(data);
            return data;
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public int deleteFile(String name) {
        // Gives -1 both when the file is absent and when deletion fails.
        return new File(dir, name).delete() ? 1 : -1;
    }

    @Override
    public Vector<String> getFileList() {
        Vector<String> names = new Vector<String>();
        // list() returns null when the folder cannot be read, and that case yields an empty list.
        String[] files = dir.list();
        if (files != null) {
            for (String file : files) {
                names.add(file);
            }
        }
        return names;
    }

    @Override
    public void clearFiles() {
        // Deletes name by name and ignores failures on single files.
        for (String name : getFileList()) {
            deleteFile(name);
        }
    }
}
